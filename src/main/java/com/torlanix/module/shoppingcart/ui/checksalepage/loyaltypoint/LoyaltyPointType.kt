package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

/**
 * The kinds of loyalty-point rows in the cart.
 */
enum class LoyaltyPointType {
    RedeemAllPoints,
    RedeemedPoints,
    Unavailable,
}
