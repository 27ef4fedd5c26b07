package com.torlanix.module.login.fragments

import com.torlanix.module.login.LoginCredentials
import com.torlanix.module.login.LoginStepFragment

/** The phone register step of the login flow; [registerInfo] holds the new account. */
class LoginRegisterFragment : LoginStepFragment() {
    val registerInfo = LoginCredentials()
}
