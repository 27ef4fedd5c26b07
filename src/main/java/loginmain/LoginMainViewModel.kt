package loginmain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.LoginType

/**
 * The login screen's state. A forced password reset that went through is announced on
 * [passwordReset], so the screen signs in again with the stored account and new password.
 * The login screens share it: which way the member signs in ([loginType]), whether that login
 * was already reported ([loginTracked]), and the finished login on [loginCompleted].
 */
class LoginMainViewModel : ViewModel() {
    private val _passwordReset = MutableLiveData<Boolean>()
    val passwordReset: LiveData<Boolean> = _passwordReset

    var loginType: LoginType = LoginType.None
    var loginTracked = false

    val isFacebookLogin: Boolean get() = loginType == LoginType.Facebook
    val isLineLogin: Boolean get() = loginType == LoginType.Line
    val isShopAccountLogin: Boolean get() = loginType == LoginType.Torlanix

    private val _loginCompleted = MutableLiveData<Boolean>()
    val loginCompleted: LiveData<Boolean> = _loginCompleted

    fun onPasswordReset() {
        _passwordReset.value = true
    }

    fun completeLogin() {
        _loginCompleted.value = true
    }
}
