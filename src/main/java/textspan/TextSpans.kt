package textspan

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Builds texts that keep the styles of the parts put into them. */
object TextSpans {
    private val placeholder = Regex("%(\\d+\\$)?s")

    /**
     * [template] with each "%s" or "%n$s" replaced by the matching one of [args], styles included;
     * a placeholder without an argument stays as it is.
     */
    fun format(template: String, vararg args: CharSequence): CharSequence {
        val builder = SpannableStringBuilder()
        var next = 0
        var last = 0
        for (match in placeholder.findAll(template)) {
            val index = match.groupValues[1].dropLast(1).toIntOrNull()?.minus(1) ?: next++
            builder.append(template, last, match.range.first)
            builder.append(args.getOrNull(index) ?: match.value)
            last = match.range.last + 1
        }
        return builder.append(template, last, template.length)
    }

    /** Appends [text] to [builder] with [span] over it. */
    fun appendSpan(builder: SpannableStringBuilder, text: CharSequence, span: Any): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
