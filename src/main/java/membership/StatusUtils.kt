package membership

/** Checks on a member's VIP status code. */
object StatusUtils {
    /** Whether the member has a VIP status at all: a code that is not blank. */
    fun isValidStatus(status: String?): Boolean = !status.isNullOrBlank()
}
