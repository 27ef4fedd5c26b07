package basepage

/** A page that handles the back key itself; false lets the host handle it. */
interface BackPressHandler {
    fun handleBackPressed(): Boolean
}
