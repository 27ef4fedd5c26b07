package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

/** Kind of loyalty-point row: redeem all, type an amount, already redeemed, or not available. */
enum class LoyaltyPointType { RedeemAllPoints, InputPoints, RedeemedPoints, Unavailable }
