/*
 * Callbacks raised by the loyalty-point rows for description messages, redeem-amount entry and
 * checkbox toggles.
 */
package app.shoppingcart.loyaltypoint

import loyaltypointdata.LoyaltyPointItem
import java.math.BigDecimal

interface LoyaltyPointListener {
    fun onMessage(message: String)
    fun onRedeem(item: LoyaltyPointItem)
    fun onPointsChanged(isChecked: Boolean, usablePoints: BigDecimal, redeemPoints: BigDecimal)
}
