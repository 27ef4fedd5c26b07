package textutils

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Appends [text] with [span] over just that text. */
fun SpannableStringBuilder.appendStyled(text: CharSequence, span: Any): SpannableStringBuilder =
    append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
