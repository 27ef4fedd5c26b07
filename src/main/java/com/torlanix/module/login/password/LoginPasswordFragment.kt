package com.torlanix.module.login.password

import com.torlanix.module.login.LoginCredentials
import com.torlanix.module.login.LoginStepFragment

/** The password step of the phone login; [mLoginPasswordPresenter] holds the account and password. */
class LoginPasswordFragment : LoginStepFragment() {
    val mLoginPasswordPresenter = LoginCredentials()
}
