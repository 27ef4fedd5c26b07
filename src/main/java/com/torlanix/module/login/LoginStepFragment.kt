package com.torlanix.module.login

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import analytics.LoginTimer
import loginmain.LoginMainViewModel

/**
 * A step of the login flow: it shares the login screen's [mainViewModel], reports its events
 * with the session length ([loginTimer]) and the [source] the login was opened from, and
 * remembers the account through [loginTracker].
 */
abstract class LoginStepFragment : Fragment() {
    val loginTimer = LoginTimer
    val mainViewModel: LoginMainViewModel by activityViewModels()
    val source: String? get() = arguments?.getString("source")
    val loginTracker by lazy { LoginTracker(requireContext()) }
}
