package account

import android.content.Context
import security.LoginChecker

/** Whether a screen behind the login has to send the member to log in first. */
class LoginRequirementChecker(private val context: Context) {
    fun isLoginRequired(): Boolean = !LoginChecker.isLoggedIn(context)
}
