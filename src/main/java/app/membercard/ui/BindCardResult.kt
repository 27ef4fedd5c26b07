package app.membercard.ui

/** A failed card operation: the message to show (null for the generic one), whether the screen goes back after it, and its kind. */
data class BindCardResult(
    val message: String? = null,
    val shouldGoBack: Boolean = false,
    val type: Int = 0,
)
