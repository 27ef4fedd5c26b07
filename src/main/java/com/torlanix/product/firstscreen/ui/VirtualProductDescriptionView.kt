/*
 * Compound view that shows a description and a "more" text ending in an icon-font glyph. init
 * inflates the layout into this view, binds it, and appends the glyph wrapped in an
 * AlignedTypefaceSpan sized to the "more" text's line height. setDescription and
 * setOnClickMoreText then update the bound views.
 */
package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import databinding.CartController
import iconfont.IconFont
import ralrenia.ClickActionListener
import app.startup.R.layout as Layout2
import res.R.string as StringRes2

class VirtualProductDescriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    val binding: CartController

    init {
        // Inflated with this view as an attached root, so bind(this) can find the child views.
        LayoutInflater.from(context).inflate(Layout2.custom_virtual_product_direction_view, this)
        binding = CartController.bind(this)

        val typeface: Typeface = IconFont.getTypeface(context)
        val string = context.getString(StringRes2.icon_common_right)
        val span = SpannableStringBuilder(string).apply {
            // Covers the whole glyph string; EXCLUSIVE_EXCLUSIVE keeps text inserted at either
            // edge outside the span.
            setSpan(
                AlignedTypefaceSpan(
                    string, typeface, binding.virtualProductDirectionTextMore.lineHeight
                ), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // append keeps any text the "more" view already has and adds the glyph after it.
        binding.virtualProductDirectionTextMore.append(span)
    }

    fun setDescription(text: String) {
        binding.virtualProductDirectionTextDescription.text = text
    }

    fun setOnClickMoreText(onClick: (View) -> Unit) {
        // Each call replaces the previous click listener.
        binding.virtualProductDirectionTextMore.setOnClickListener(ClickActionListener(onClick))
    }
}
