package textspan

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

/** Appends pictures to text. */
object SpanImageHelper {
    /**
     * Appends [drawable] (bounds already set) after [gapPx] of space, aligned as ImageSpan's
     * [verticalAlignment] (0 bottom, 1 baseline, 2 centre).
     */
    fun appendImage(builder: SpannableStringBuilder, drawable: Drawable, verticalAlignment: Int, gapPx: Int): SpannableStringBuilder {
        val padded = InsetDrawable(drawable, gapPx, 0, 0, 0)
        padded.setBounds(0, 0, drawable.bounds.width() + gapPx, drawable.bounds.height())
        val start = builder.length
        builder.append(" ")
        builder.setSpan(ImageSpan(padded, verticalAlignment), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
