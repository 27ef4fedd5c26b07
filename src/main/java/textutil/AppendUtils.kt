package textutil

class AppendUtils(@Suppress("UNUSED_PARAMETER") ignored: Int) {
    companion object {
        /**
         * Appends [index] to this appendable: through [transform] when given, otherwise as a
         * char sequence, a char or its string form.
         */
        @JvmStatic
        fun <T : Any?> Appendable.appendTo(index: T, transform: ((T) -> CharSequence)?) {
            // A given transform takes precedence for every value, including chars and null.
            if (transform != null) {
                append(transform(index))
                return
            }
            // A null index matches the nullable CharSequence branch first, so it is appended as a
            // null char sequence rather than through toString.
            when (index) {
                is CharSequence? -> append(index)
                is Char -> append(index)
                else -> append(index.toString())
            }
        }
    }
}
