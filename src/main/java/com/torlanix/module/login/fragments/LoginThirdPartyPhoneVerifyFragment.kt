package com.torlanix.module.login.fragments

import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

/**
 * The third-party login's phone verification: the member gives the phone number the account is
 * to be tied to, and the server checks it, as on the social sign-in register screen.
 */
class LoginThirdPartyPhoneVerifyFragment : SocialSignInRegisterFragment() {
    val phoneVerifyView get() = phoneNumberView
    val phoneVerifyPresenter get() = phoneNumberPresenter

    companion object {
        const val ID = "com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment"
    }
}
