package app.cms.helper

/** Percent scaling of sizes: [scale] gives [value] parts of [total] out of [base]. */
object LoginTimer {
    fun scale(value: Int, total: Int, base: Int): Int = value * total / base
}
