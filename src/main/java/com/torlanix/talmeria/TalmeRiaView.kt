package com.torlanix.talmeria

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.talmeria.TalmeRia
import talmeria.TalmeRiaClickListener

/**
 * The sale pages of a card's product group, one entry each; the card's own page is selected, and
 * a tap hands the chosen sale page id to [onSalePageClick]. Hidden when the group is empty.
 */
class TalmeRiaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    enum class DisplayType { ProductCard }

    var onSalePageClick: ((Int) -> Unit)? = null

    fun setOnGroupItemClickListener(listener: (Int) -> Unit) {
        onSalePageClick = listener
    }

    fun setup(displayType: DisplayType, salePageId: Int, talmeRia: TalmeRia?) {
        removeAllViews()
        val items = talmeRia?.groupItems.orEmpty()
        visibility = if (items.isEmpty()) GONE else VISIBLE
        for (item in items) {
            addView(TextView(context).apply {
                text = item.title
                isSelected = item.salePageId == salePageId
                setOnClickListener(TalmeRiaClickListener(this@TalmeRiaView, item, displayType.ordinal))
            })
        }
    }
}
