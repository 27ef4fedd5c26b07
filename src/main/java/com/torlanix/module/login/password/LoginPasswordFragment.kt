/*
 * Logs a member in with phone and password, and handles the case where the server demands a new
 * password first. login runs the request in the lifecycle scope and branches on the answer code.
 * One code records the login and hands it to LoginSuccessTracker; another stores the phone in
 * AccountStore and stacks the forced reset step; any other shows the message. When the shared
 * passwordReset flag turns true, the password AccountStore holds is used to log in again.
 */
package com.torlanix.module.login.password

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.account.AccountStore
import app.config.LoginType
import app.login2.LoginMainDataSource
import app.login2.LoginSuccessTracker
import app.observers.ChangeDispatcher
import com.torlanix.R
import com.torlanix.module.login.LoginCredentials
import com.torlanix.module.login.LoginForm
import com.torlanix.module.login.LoginStepFragment
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import kotlinx.coroutines.launch
import logging.CrashLogger
import model.LoginParams

/**
 * The password step of the phone login; [mLoginPasswordPresenter] holds the account and password.
 * A member who must change the password first goes to the forced reset, and comes back signed in
 * with the new one.
 */
class LoginPasswordFragment : LoginStepFragment() {
    val mLoginPasswordPresenter = LoginCredentials()
    private val countryCode: String get() = arguments?.getString(ARG_COUNTRY_CODE).orEmpty()
    private val phone: String get() = arguments?.getString(ARG_PHONE).orEmpty()
    private lateinit var form: LoginForm
    lateinit var passwordInput: EditText
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment's own lifecycle, which outlives the view destroyed while the
        // reset step is on top. The value is delivered once this step starts again, after
        // onCreateView has rebuilt the form that login uses.
        mainViewModel.passwordReset.observe(this) { reset ->
            if (reset == true) AccountStore.instance().password?.let { login(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        form = LoginForm(inflater.context, R.string.login_password_title)
        form.addView(TextView(inflater.context).apply { text = phone })
        passwordInput = form.field(R.string.login_password_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        form.button(R.string.login_button).setOnClickListener { login(passwordInput.text.toString()) }
        return form.end()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginSucceeded.observe(viewLifecycleOwner, ChangeDispatcher(this))
    }

    /** Logs in with [password]; a refused one shows the server's message. */
    fun login(password: String) {
        // The account is the phone. The password is kept only once the answer code is API3101.
        mLoginPasswordPresenter.loginId = phone
        form.showError(null)
        form.showLoading(true)
        lifecycleScope.launch {
            try {
                val result = LoginMainDataSource().passwordLogin(countryCode, phone, password)
                when (result.ReturnCode) {
                    "API3101" -> {
                        mLoginPasswordPresenter.password = password
                        mainViewModel.loginType = LoginType.Torlanix
                        LoginSuccessTracker(requireContext()).onLoginSuccess(LoginType.Torlanix, LoginParams(countryCode, phone), source)
                    }
                    "API3104" -> {
                        // The phone is stored before the reset step opens, and the reset step also
                        // gets it as its account argument.
                        AccountStore.instance().setAccount(phone)
                        showStep(ForceResetPasswordFragment().apply { arguments = Bundle().apply { putString(ForceResetPasswordFragment.ARG_ACCOUNT, phone) } })
                    }
                    else -> form.showError(result.Message)
                }
            } catch (e: Exception) {
                CrashLogger.log(e)
                form.showError(e.message)
            } finally {
                // The spinner is hidden in every outcome, including an exception.
                form.showLoading(false)
            }
        }
    }

    companion object {
        const val ARG_COUNTRY_CODE = "countryCode"
        const val ARG_PHONE = "phone"

        /**
         * source is stored under the "source" argument, which LoginStepFragment.source reads back.
         */
        fun newInstance(countryCode: String, phone: String, source: String?) = LoginPasswordFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COUNTRY_CODE, countryCode)
                putString(ARG_PHONE, phone)
                putString("source", source)
            }
        }
    }
}
