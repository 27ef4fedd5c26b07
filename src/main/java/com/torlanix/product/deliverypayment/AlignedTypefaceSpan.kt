package com.torlanix.product.deliverypayment

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws [text] in [typeface] (an icon font), shifted so that its glyphs sit in the middle of a line
 * [lineHeight] pixels high.
 */
class AlignedTypefaceSpan(val text: String, private val typeface: Typeface, private val lineHeight: Int) : MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    override fun updateDrawState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        paint.typeface = typeface
        val glyphHeight = paint.descent() - paint.ascent()
        paint.baselineShift -= ((lineHeight - glyphHeight) / 2).toInt()
    }
}
