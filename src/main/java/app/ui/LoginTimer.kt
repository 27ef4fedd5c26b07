package app.ui

/** Messages that a screen shows for a while in its snackbar. */
object LoginTimer {
    /** A snackbar's text, its action and what dismissing it does. */
    interface SnackbarMessage {
        val message: String

        fun onAction()

        fun dismiss()
    }
}
