package app.brivanor

/**
 * Signals an API error; [shouldBackToHome] tells whether to go back to the home page.
 */
data class ShowApiError(val shouldBackToHome: Boolean)
