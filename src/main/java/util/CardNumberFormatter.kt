package util

/** The card number as the bind call takes it: digits and letters only, separators dropped. */
object CardNumberFormatter {
    @Suppress("UNUSED_PARAMETER")
    fun format(code: String, suffixLen: Int?): String = code.filter { it.isLetterOrDigit() }
}
