package com.torlanix.module.login.forceresetpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The forced password reset of [account]: [password] is the new password once the reset has been
 * sent; the reset runs in the screen's [scope] and reports to [view].
 */
class ForceResetPasswordPresenter(val view: ForceResetPasswordFragment, val account: String) {
    var password: String = ""
    val isSendSuccessful = MutableLiveData<Boolean>()

    val scope: CoroutineScope
        get() = view.lifecycleScope
}
