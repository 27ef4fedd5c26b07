package errormessage

import app.error.ErrorHolder

/** The text a member sees for a failed request. */
object ErrorMessageResolver {
    /** The server's own [message]; without one, the failing server's code ("Error A"). */
    fun resolve(source: ErrorHolder.ErrorSource?, message: String?): String =
        if (!message.isNullOrBlank()) message else "Error ${source?.code.orEmpty()}".trim()
}
