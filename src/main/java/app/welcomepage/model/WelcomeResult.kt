package app.welcomepage.model

/** How the welcome page's loading ended. */
sealed class WelcomeResult {
    /** Everything required was loaded: go on to the main page. */
    object Success : WelcomeResult()

    data class Failure(val throwable: Throwable) : WelcomeResult()

    /** A failure of an optional task, kept for the record. */
    data class ErrorItem(val throwable: Throwable)
}
