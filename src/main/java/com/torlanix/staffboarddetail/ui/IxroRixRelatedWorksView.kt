package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import app.numeric.ProductCardEntity
import model.StaffBoardWork
import talrebex.BoardSelectListener
import talrebex.ItemSelectListener

/** The products shown with a sale page: one item a product; the picked one goes to the listener. */
class IxroRixRelatedWorksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : IxroRixSingleItemList(context, attrs) {
    fun setup(works: List<ProductCardEntity>, listener: ItemSelectListener?, isProductPage: Boolean) = setItems(works, listener)

    /** A staff board's related works: one row a work, its title; a tap hands the work to [listener]. */
    fun setWorks(works: List<StaffBoardWork>, listener: BoardSelectListener, isProductPage: Boolean) {
        removeAllViews()
        for (work in works) {
            addView(android.widget.TextView(context).apply {
                text = work.title
                setPadding(0, 16, 0, 16)
                setOnClickListener { listener.onBoardSelected(work) }
            })
        }
    }
}
