/*
 * Styles the full-width divider in brand tag text. It passes the divider string to TypefaceSpan,
 * and when drawing it takes text size and colour from the holder's item view and turns off
 * underlining.
 */
package com.torlanix.product.firstscreen.viewholder

import android.text.TextPaint
import android.text.style.TypefaceSpan
import app.salepage.ui.BrandTagViewHolder
import app.startup.R.color as ColorRes
import res.R.dimen as DimenRes

/**
 * It contains custom layout style of "divider"(｜) in brand tag text
 */
class BrandTagDividerSpan(
    val holder: BrandTagViewHolder
) : TypefaceSpan(" \uff5c ") {
    override fun updateDrawState(ds: TextPaint) {
        ds.textSize = holder.itemView.resources.getDimension(DimenRes.mmiddle_space)
        ds.isUnderlineText = false
        ds.color = holder.itemView.context.getColor(ColorRes.cms_color_black_865)
    }
}
