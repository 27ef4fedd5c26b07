/*
 * Shows a list of strings as small outlined tag labels that wrap across lines. addTags clears the
 * view, adds one full-width FlowLayout, and inflates one TextView per string. Each TextView gets
 * the given text colour and size, a 1dp border, a fill colour and 2dp rounded corners. Default
 * colours come from the theme through CartManager, with resource colours as fallbacks.
 */
package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import cms.R.color as RedColorRes
import app.flowlayout.FlowLayout
import app.startup.R.color as ColorRes
import res.R.dimen as DimenRes
import app.startup.R.layout as Layout2
import theme.CartManager
import app.display.DisplayUtil
import theme.ThemeColorKey

class ProductTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    @JvmOverloads
    fun addTags(
        data: List<String>,
        @ColorInt tagColor: Int = CartManager.getInstance().getThemeColorValue(
            ThemeColorKey.generalTagTextColor.name,
            context.resources.getColor(ColorRes.font_secondary_tag, null),
            RedColorRes.cms_color_regularRed_alpha_60
        ),
        textSize: Float = 11f,
        @ColorInt tagFrameColor: Int = CartManager.getInstance().getThemeColor(Color.WHITE),
        @ColorInt tagFrameBorderColor: Int = CartManager.getInstance().getThemeColor(
            context.resources.getColor(
                ColorRes.bg_secondary_tag_frame,
                null
            )
        )
    ) {
        // Clears earlier tags so a repeated call replaces them rather than adding more; an empty
        // list leaves just an empty FlowLayout.
        removeAllViews()

        FlowLayout(context).apply {
            // Horizontal and vertical spacing between tags inside the flow.
            itemSideMargin = DisplayUtil.getPixelSize(DimenRes.small_margin_right)
            itemBottomMargin = DisplayUtil.getPixelSize(DimenRes.small_margin_bottom)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            this@ProductTagView.addView(this)
            val inflater = LayoutInflater.from(context)
            data.forEach {
                // Inflated against ProductTagView for layout params but not attached to it; it is
                // added to the FlowLayout below instead.
                val textView = inflater.inflate(Layout2.layout_product_tag_textview, this@ProductTagView, false) as TextView
                textView.run {
                    setTextColor(tagColor)
                    // textSize is given in sp and converted to pixels with the current display
                    // metrics before being set.
                    setTextSize(
                        DisplayUtil.spToPx(
                            textSize,
                            context.resources.displayMetrics
                        ).toFloat()
                    )
                    // Each tag gets its own GradientDrawable, so changing one tag's background
                    // does not affect the others.
                    background = GradientDrawable().apply {
                        setStroke(
                            DisplayUtil.dpToPx(
                                1f,
                                context.resources.displayMetrics
                            ),
                            tagFrameBorderColor
                        )
                        setColor(tagFrameColor)
                        cornerRadius = DisplayUtil.dpToPx(
                            2f,
                            context.resources.displayMetrics
                        ).toFloat()
                    }
                    text = it
                }

                addView(textView)
            }
        }
    }
}
