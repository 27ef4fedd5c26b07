package security

import app.startup.MemberPreferences

/** Whether a member is logged in: a member id is stored. */
object LoginChecker {
    @JvmStatic
    fun isLoggedIn(): Boolean = MemberPreferences().id != -1L

    @JvmStatic
    fun isLoggedIn(context: android.content.Context): Boolean = isLoggedIn()
}
