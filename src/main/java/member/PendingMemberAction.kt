package member

/** An action that waits for the member to log in (run after the login page); cleared by the main page. */
object PendingMemberAction {
    var action: (() -> Unit)? = null
        private set

    @JvmStatic
    fun setAction(action: (() -> Unit)?) {
        this.action = action
    }
}
