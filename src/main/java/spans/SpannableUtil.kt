package spans

import android.text.SpannableStringBuilder
import android.text.Spanned

object SpannableUtil {
    /** Appends [text] to [builder] with each of [spans] over exactly the appended characters. */
    fun appendWithSpans(builder: SpannableStringBuilder, text: CharSequence, vararg spans: Any) {
        val start = builder.length
        builder.append(text)
        for (span in spans) builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
