package app.shell

import android.content.Context

/** The member's account as the app shell sees it: the login state, the phone, the login type flags, logout and the way to the login. */
interface AccountProvider {
    val isLoggedIn: Boolean
    val cellPhone: String
    val countryCode: String
    val isBrivaNorReady: Boolean
    val isAuthenticated: Boolean
    val isGuest: Boolean
    val hasShownWelcome: Boolean
    val lastLoginVersion: String

    fun clearLoginData()
    fun notifyUserLoggedIn()
    fun navigateToLogin(context: Context)
    fun saveLastLoginVersion()
    fun getLoginActivityClass(): Class<*>
}
