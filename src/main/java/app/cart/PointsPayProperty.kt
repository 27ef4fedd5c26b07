/*
 * One points-payment option, holding its formatted display name, its id, the points amount and the
 * cash price paired with it.
 */
package app.cart

import java.math.BigDecimal

data class PointsPayProperty(
    val name: String,
    val pointsPayId: Int,
    val pairsPoints: Int,
    val pairsPrice: BigDecimal
)
