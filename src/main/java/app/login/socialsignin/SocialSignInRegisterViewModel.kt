/*
 * Holds the live data that the phone-check and register coroutines write and the UI observes, plus
 * the mapping of register return codes used by the Facebook flow.
 */
package app.login.socialsignin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.welcomepage.model.LoadingStateHolder as LoadingTracker
import com.torlanix.data.model.login.LoginReturnCode

class SocialSignInRegisterViewModel(
        val repository: SocialSignInRegisterRepository
) : ViewModel() {

    val loadingTracker = LoadingTracker()

    /**
     * Result of the phone check; Fail carries the server message, which may be empty.
     */
    sealed class UiState {
        object Success : UiState()
        data class Fail(val message: String) : UiState()
    }

    /**
     * Set to false by every coroutine's finally block; nothing here sets it to true.
     */
    val isLoading = MutableLiveData<Boolean>()

    val toastMessage = MutableLiveData<String>()

    val errorMessage = MutableLiveData<String>()

    val registerSucceeded = MutableLiveData<Boolean>()

    val phoneCheckState = MutableLiveData<UiState>()

    val registerState = MutableLiveData<RegisterState>()

    /**
     * Set only to true, on API3113; it is never reset here.
     */
    val phoneFormatError = MutableLiveData<Boolean>()

    // Maps the register API return code onto the matching live data
    fun handleRegisterCode(loginReturnCode: LoginReturnCode) {
        // Unlisted codes leave every field unchanged; Message goes to toastMessage or errorMessage
        // as is, even when null.
        when (loginReturnCode.ReturnCode) {
            "API3001" -> {
                registerState.value = RegisterState(false, true)
            }
            "API3111" -> {
                registerState.value = RegisterState()
            }
            "API3112" -> {
                toastMessage.value = loginReturnCode.Message
            }
            "API3113" ->{
                phoneFormatError.value = true
            }
            "API3114" -> {
                registerState.value = RegisterState(true)
            }
            "API3119" -> {
                errorMessage.value = loginReturnCode.Message
            }
        }
    }

}
