/*
 * Common contract of the loyalty-point view holders: each fills its views from one
 * LoyaltyPointItem.
 */
package app.shoppingcart.loyaltypoint

import loyaltypointdata.LoyaltyPointItem

internal interface LoyaltyPointBinder {
    fun bind(data: LoyaltyPointItem)
}
