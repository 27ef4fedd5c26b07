package app.login

import router.navigator.ActivityNavigator

/** Opens the login for a result (request code 1), so the screen that asked hears how it ended. */
object CloseResult : (ActivityNavigator) -> Unit {
    override fun invoke(activityNavigator: ActivityNavigator) {
        activityNavigator.setRequestCode(1)
    }
}
