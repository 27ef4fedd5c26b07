package app.login

import app.config.LoginType
import app.startup.AppContextHolder
import app.startup.MemberPreferences
import login.LoginPreferences

/** The member's sign-in as the member zone sees it: how they signed in, and signing out on this device. */
class LoginManager private constructor() {
    fun loginType(): LoginType = LoginPreferences(AppContextHolder.context).getLoginType()

    /** Forgets the signed-in member here (the stored member id), as a forced logout does. */
    fun logout() {
        MemberPreferences().preferences?.edit()?.remove("com.login.member.member.id")?.commit()
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
