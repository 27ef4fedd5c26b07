/*
 * A clickable row for a related category: it inflates its item layout into itself, and bind shows
 * the category name and sends clicks on the whole row to the given callback.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import res.R
import app.poller.findView as bindView

class RelatedCategoryView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, null, defStyleAttr) {

    /**
     * This is a delegated lookup into the inflated layout, so bind must only be called after init
     * has run.
     */
    private val title by bindView<TextView>(R.id.related_category_item_title)

    init {
        LayoutInflater.from(context).inflate(R.layout.item_related_category, this, true)
    }

    fun bind(category: RelatedCategory, onItemClick: () -> Unit) {
        title.text = category.name
        // This replaces any earlier listener, so binding the row again does not stack callbacks.
        setOnClickListener { onItemClick() }
    }
}
