package loginmain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The login screen's state. A forced password reset that went through is announced on
 * [passwordReset], so the screen signs in again with the stored account and new password.
 */
class LoginMainViewModel : ViewModel() {
    private val _passwordReset = MutableLiveData<Boolean>()
    val passwordReset: LiveData<Boolean> = _passwordReset

    fun onPasswordReset() {
        _passwordReset.value = true
    }
}
