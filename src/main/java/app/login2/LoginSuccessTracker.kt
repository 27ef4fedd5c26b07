package app.login2

import android.content.Context
import account.AnalyticsTracker
import app.config.AppConfig
import app.login.LoginCompletionListener
import app.login.afterlogin.AfterLoginPresenter
import app.login.afterlogin.SendVipHashInfoCoroutine
import app.startup.MemberPreferences
import de.greenrobot.event.EventBus
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import login.LoginPreferences
import model.LoginParams

/**
 * Keeps a login that went through: the way the member logged in and the phone it was given with
 * (LoginPreferences; the member id, [saveMemberId], as the login's answer names it, and the "auth"
 * cookie kept by interceptors.CookieInterceptor), tells the app, then runs the after-login steps
 * ([AfterLoginPresenter]; once their calls have answered, the member's hashed phone goes to analytics).
 * AccountManager.clearLoginData undoes it.
 */
class LoginSuccessTracker(private val context: Context) {

    fun onLoginSuccess(type: login.LoginType, params: LoginParams, source: String?) = onLoginSuccess(type.configType, params, source)

    fun onLoginSuccess(type: app.config.LoginType, params: LoginParams, source: String?) {
        LoginPreferences(context).run {
            setLoginType(type)
            if (params.phone.isNotEmpty()) {
                preferences.edit().putString("torlaNixCellPhone", params.phone).putString("com.torlanix.country.code", params.countryCode).apply()
            }
        }
        AppConfig.isLoginStatus = true
        AnalyticsTracker.loginLiveData.postValue(1)
        EventBus.getDefault().post("onUserLoggedIn")
        AfterLoginPresenter(context).start(params.phone, LoginCompletionListener {
            MainScope().launch { SendVipHashInfoCoroutine(true)(this) }
        })
    }

    companion object {
        @JvmStatic
        fun saveMemberId(memberId: Long) {
            MemberPreferences().preferences?.edit()?.putLong("com.login.member.member.id", memberId)?.commit()
        }
    }
}
