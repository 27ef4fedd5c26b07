/*
 * Runs the SMS code check of the phone login: opening the view texts a code, the member types it,
 * and a code the server accepts moves on to the register step. Both server calls go through call.
 * It clears the old error, runs the request in the lifecycle scope, and turns any thrown exception
 * into a crash log and an on-screen error. A successful send also records a deadline for the code
 * on the shared login timer.
 */
package com.torlanix.module.login.checksum

import android.os.Bundle
import android.os.SystemClock
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.login.afterlogin.LoginCheckSum
import app.webapi.LoginApiProvider
import com.torlanix.R
import com.torlanix.module.login.LoginCredentials
import com.torlanix.module.login.LoginForm
import com.torlanix.module.login.LoginStepFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import kotlinx.coroutines.launch
import logging.CrashLogger

/**
 * The login step that checks the verification code sent to the member; [presenter] holds the
 * account. The code is texted when the step opens (RouteFactory.createPhoneVerifyRoute gives the
 * phone and why it is verified); a right code goes on to the register step.
 */
class LoginChecksumFragment : LoginStepFragment() {
    val presenter = LoginCredentials()
    private val phone: String get() = arguments?.getString("phoneNumber").orEmpty()
    private val countryCode: String get() = arguments?.getString("countryCode").orEmpty()
    private lateinit var form: LoginForm

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The account is the phone from the arguments, set before either request can run.
        presenter.loginId = phone
        form = LoginForm(inflater.context, R.string.login_checksum_title)
        form.addView(TextView(inflater.context).apply { text = getString(R.string.login_checksum_sent, countryCode, phone) })
        val codeInput = form.field(R.string.login_checksum_hint, InputType.TYPE_CLASS_NUMBER)
        form.button(R.string.login_checksum_verify).setOnClickListener { verify(codeInput.text.toString().trim()) }
        form.button(R.string.login_checksum_send_again).setOnClickListener { send() }
        // Only a fresh start texts a code. When the state is restored, savedInstanceState is
        // non-null and no new SMS is sent.
        if (savedInstanceState == null) send()
        return form.end()
    }

    /** Texts a code to the phone; it is good for five minutes. */
    private fun send() = call {
        val answer = LoginApiProvider.loginApiService.sendLoginVerifyCode(countryCode, phone).body()
        if (answer?.ReturnCode == "API0001") {
            // The deadline is in elapsedRealtime milliseconds: for a clock reading of 1,000,000 it
            // is 1,000,000 + 300,000 = 1,300,000.
            loginTimer.loginCheckSum = LoginCheckSum("", SystemClock.elapsedRealtime() + 5 * 60_000L)
        } else {
            form.showError(answer?.Message)
        }
    }

    private fun verify(code: String) = call {
        val answer = LoginApiProvider.loginApiService.checkLoginVerifyCode(phone, code).body()
        if (answer?.ReturnCode == "API0001") {
            // The verify type from this step's arguments goes on with the phone and source. The
            // register step is added to the back stack, so Back returns here.
            showStep(LoginRegisterFragment.newInstance(phone, arguments?.getString("verifyType").orEmpty(), source))
        } else {
            form.showError(answer?.Message)
        }
    }

    private fun call(block: suspend () -> Unit) {
        form.showError(null)
        lifecycleScope.launch {
            try {
                block()
            } catch (e: Exception) {
                CrashLogger.log(e)
                form.showError(e.message)
            }
        }
    }
}
