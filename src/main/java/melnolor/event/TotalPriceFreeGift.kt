/*
 * MelnoLorEvent carrying a type, a match flag, and the condition and discount titles.
 */
package melnolor.event

import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorType

data class TotalPriceFreeGift(
    val type: MelnoLorType,
    val isMatched: Boolean,
    val conditionTitle: String,
    val discountTitle: String
) : MelnoLorEvent
