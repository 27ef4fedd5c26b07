package com.torlanix.module.login

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.observers.ChangeDispatcher
import com.torlanix.R
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.nineyirouter.RouteNames
import loginmain.LoginMainViewModel

/**
 * The login screen. Its steps share [loginmain.LoginMainViewModel]; when the login is done the
 * [loginRouter] hands the result back to whoever opened it, or the route it was opened for is
 * navigated (ChangeDispatcher), and the login screen closes.
 */
class LoginMainActivity : AppCompatActivity() {
    val loginSetting by lazy { LoginSetting(intent?.getBooleanExtra(LoginSetting.EXTRA_VERIFY_REQUIRED, false) ?: false) }
    val loginRouter = LoginRouter()
    val mainViewModel: LoginMainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_frame })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, LoginMainFragment().apply { arguments = intent?.extras }).commit()
        }
        mainViewModel.loginCompleted.observe(this, ChangeDispatcher(this))
        mainViewModel.loginCompleted.observe(this) { if (it == true && !isFinishing) finish() }
    }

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
