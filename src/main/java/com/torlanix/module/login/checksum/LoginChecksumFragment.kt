package com.torlanix.module.login.checksum

import com.torlanix.module.login.LoginCredentials
import com.torlanix.module.login.LoginStepFragment

/** The login step that checks the verification code sent to the member; [presenter] holds the account. */
class LoginChecksumFragment : LoginStepFragment() {
    val presenter = LoginCredentials()
}
