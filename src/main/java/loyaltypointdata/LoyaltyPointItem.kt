package loyaltypointdata

import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointType
import java.math.BigDecimal

/** One loyalty-point row of the cart: what it shows and the member's points. */
data class LoyaltyPointItem(
    val type: LoyaltyPointType,
    val title: String = "",
    val description: String = "",
    val usablePoints: BigDecimal = BigDecimal.ZERO,
    val redeemPoints: BigDecimal = BigDecimal.ZERO,
    val usedPoints: BigDecimal = BigDecimal.ZERO,
    val remainingPoints: BigDecimal = BigDecimal.ZERO,
    val isChecked: Boolean = false
)
