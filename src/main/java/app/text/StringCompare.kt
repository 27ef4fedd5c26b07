package app.text

/** Compares texts that may be missing. */
object StringCompare {
    @JvmStatic
    fun equals(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
