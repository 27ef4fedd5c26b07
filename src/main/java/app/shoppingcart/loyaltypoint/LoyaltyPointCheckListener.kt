/*
 * Routes a checkbox toggle from either points view holder to that holder's listener and text-color
 * update. Each constructor stores its holder as an untyped owner together with a type code.
 * onCheckedChanged casts owner back according to that code, so the two must stay matched.
 */
package app.shoppingcart.loyaltypoint

import android.widget.CompoundButton
import loyaltypointdata.LoyaltyPointItem

internal class LoyaltyPointCheckListener : CompoundButton.OnCheckedChangeListener {
    // 0: RedeemAllPointsViewHolder, 1: InputPointsViewHolder
    private val type: Int
    private val data: LoyaltyPointItem
    private val owner: Any

    /**
     * 全部折抵點數
     */
    constructor(holder: RedeemAllPointsViewHolder, data: LoyaltyPointItem) {
        this.owner = holder
        this.type = 0
        this.data = data
    }

    /**
     * 輸入點數
     */
    constructor(holder: InputPointsViewHolder, data: LoyaltyPointItem) {
        this.owner = holder
        this.type = 1
        this.data = data
    }

    /**
     * Both branches pass the item captured at construction, so usablePoints and redeemPoints come
     * from the last bind rather than from the views; type 1 takes the InputPointsViewHolder cast.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val holder = owner as RedeemAllPointsViewHolder
                holder.listener.onPointsChanged(isChecked, data.usablePoints, data.redeemPoints)
                holder.updateTextColor(isChecked)
            }
            else -> {
                val holder = owner as InputPointsViewHolder
                holder.listener.onPointsChanged(isChecked, data.usablePoints, data.redeemPoints)
                holder.updateTextColor(isChecked)
            }
        }
    }
}
