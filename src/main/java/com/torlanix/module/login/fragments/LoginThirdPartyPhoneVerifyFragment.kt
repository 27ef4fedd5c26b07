package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.View
import app.brivanor.ui.ClickDispatcher
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

/**
 * The third-party login's phone verification: the member gives the phone number the account is
 * to be tied to, and the server checks it, as on the social sign-in register screen.
 */
class LoginThirdPartyPhoneVerifyFragment : SocialSignInRegisterFragment() {
    val phoneVerifyView get() = phoneNumberView
    val phoneVerifyPresenter get() = phoneNumberPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitButton.setOnClickListener(ClickDispatcher(this))
    }

    companion object {
        const val ID = "com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment"
    }
}
