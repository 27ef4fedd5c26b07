package app.invitecode.ui

/** What an invite link shares (title and message) and the page [kind] it opens. */
data class ErrorMessage(val title: String, val message: String, val kind: Int)
