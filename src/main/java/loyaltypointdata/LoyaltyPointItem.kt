package loyaltypointdata

import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointType
import java.math.BigDecimal

/**
 * One loyalty-point row of the cart: its kind, texts, whether redeeming is ticked, and the points
 * to redeem, usable, already used and remaining.
 */
data class LoyaltyPointItem(
    val type: LoyaltyPointType,
    val title: String = "",
    val description: String = "",
    val isChecked: Boolean = false,
    val redeemPoints: BigDecimal = BigDecimal.ZERO,
    val usablePoints: BigDecimal = BigDecimal.ZERO,
    val usedPoints: BigDecimal = BigDecimal.ZERO,
    val remainingPoints: BigDecimal = BigDecimal.ZERO,
)
