package app.login

import app.config.LoginType
import app.startup.AppContextHolder
import facebook.FacebookComponent
import login.LoginPreferences

/** The member's login as the member zone uses it: how the member logged in, and the logout ([AccountManager]). */
class LoginManager private constructor() {
    fun loginType(): LoginType = LoginPreferences(AppContextHolder.context).getLoginType()

    /** Logs the member out on this device: login data, cookies and badges cleared. */
    fun logout() {
        val context = AppContextHolder.context
        AccountManager(context, FacebookComponent(context)).clearLoginData()
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
