package com.torlanix.module.login

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import analytics.LoginTimer
import app.login.LoginTrackerPresenter
import com.torlanix.R
import com.torlanix.nineyirouter.RouteMeta
import loginmain.LoginMainViewModel
import router.navigator.FragmentNavigator

/**
 * A step of the login flow: it shares the login screen's [mainViewModel], reports its events
 * with the session length ([loginTimer]) and the [source] the login was opened from, and
 * remembers the account through [loginTracker]. While it shows, it is the login's
 * [LoginTrackerPresenter] view: a login that went through is announced on [loginSucceeded].
 */
abstract class LoginStepFragment : Fragment(), LoginTrackerPresenter.View {
    val loginTimer = LoginTimer
    val mainViewModel: LoginMainViewModel by activityViewModels()
    val source: String? get() = arguments?.getString("source")
    val loginTracker by lazy { LoginTracker(requireContext()) }
    val loginSucceeded = MutableLiveData<Boolean>()

    override fun onResume() {
        super.onResume()
        LoginTrackerPresenter.getInstance().view = this
    }

    override fun onPause() {
        super.onPause()
        if (LoginTrackerPresenter.getInstance().view === this) LoginTrackerPresenter.getInstance().view = null
    }

    override fun onLoginSuccess(isVipLogin: Boolean) {
        loginSucceeded.value = true
    }

    /** The next step goes into the login screen, over this one. */
    fun prepareRoute(route: RouteMeta) {
        route.withInfo {
            fragment {
                containerId = R.id.content_frame
                transitionMode = FragmentNavigator.TransitionMode.AddStack
            }
        }
    }

    fun showStep(step: Fragment) {
        parentFragmentManager.beginTransaction().replace(R.id.content_frame, step).addToBackStack(null).commit()
    }
}

/** A login step's form: its fields one under another, the server's error and the loading under them. */
class LoginForm(context: android.content.Context, title: Int) : LinearLayout(context) {
    val errorText = TextView(context).apply { visibility = View.GONE; setTextColor(0xFFC62828.toInt()) }
    val loading = ProgressBar(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        setPadding(48, 48, 48, 48)
        addView(TextView(context).apply { setText(title); textSize = 22f })
    }

    fun field(hint: Int, type: Int): EditText = EditText(context).apply { setHint(hint); inputType = type }.also { addView(it) }

    fun button(text: Int): Button = Button(context).apply { setText(text) }.also { addView(it) }

    /** Adds the error and loading views, under the fields. */
    fun end(): LoginForm = apply { addView(errorText); addView(loading) }

    fun showError(message: String?) {
        errorText.text = message.orEmpty()
        errorText.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showLoading(shown: Boolean) {
        loading.visibility = if (shown) View.VISIBLE else View.GONE
    }
}
