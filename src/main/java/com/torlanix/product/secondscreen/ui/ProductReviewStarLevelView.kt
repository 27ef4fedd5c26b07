/*
 * Shows a five-star rating. The star layout is inflated in init and its five icons are collected
 * in order, and setting level switches each star between a full and an empty icon.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.views.custom.IconTextView
import res.R

class ProductReviewStarLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * This must run before starViews is built, because Kotlin runs init blocks and property
     * initializers in declaration order, so findViewById would otherwise search an empty view.
     */
    init {
        inflate(context, R.layout.star_level_view, this)
    }

    private val starViews: List<IconTextView> = listOf(
        findViewById<IconTextView>(R.id.star_level_view1),
        findViewById<IconTextView>(R.id.star_level_view2),
        findViewById<IconTextView>(R.id.star_level_view3),
        findViewById<IconTextView>(R.id.star_level_view4),
        findViewById<IconTextView>(R.id.star_level_view5),
    )

    var level: Int = 0
        set(value) {
            field = value
            starViews.forEachIndexed { index, view ->
                if (index + 1 <= value) {
                    view.text = context.getString(R.string.icon_star_level_full)
                } else {
                    view.text = context.getString(R.string.icon_star_level_empty)
                }
            }
        }
}
