package com.torlanix.module.login

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.nineyirouter.RouteNames

/**
 * The login screen. Its steps share [loginmain.LoginMainViewModel]; when the login is done the
 * [loginRouter] hands the result back to whoever opened it.
 */
class LoginMainActivity : AppCompatActivity() {
    val loginSetting by lazy { LoginSetting(intent?.getBooleanExtra(LoginSetting.EXTRA_VERIFY_REQUIRED, false) ?: false) }
    val loginRouter = LoginRouter()

    companion object {
        const val ID = RouteNames.routingLoginMainActivity
    }
}

/** How this login was asked for: [verifyRequired] when the member still has to verify the phone afterwards. */
data class LoginSetting(val verifyRequired: Boolean) {
    companion object {
        const val EXTRA_VERIFY_REQUIRED = "verifyRequired"
    }
}

/** Ends a login: the opener gets RESULT_OK and the login screen closes. */
class LoginRouter {
    fun finishLogin(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
