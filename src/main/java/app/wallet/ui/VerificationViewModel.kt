/*
 * Holds the state of a verification-code screen. LiveData fields cover loading, the result, the
 * verified flag and navigation, and two section-state objects carry callbacks that call back into
 * this model. Typing updates the code field, verify launches a check of the entered code over the
 * SMS channel, and resend launches ResendVerificationCoroutine. The timer methods format
 * milliseconds into the countdown text of the no-SMS section.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.VerificationChannel
import com.garravio.sdk.wallet.WalletColor
import kotlinx.coroutines.launch

class VerificationViewModel<T : VerificationResult>(
    val useCase: VerificationUseCase<T>
) : WalletViewModel4() {

    val screenState = MutableLiveData(WalletColor())
    val isLoading = MutableLiveData<Boolean>()
    val resultData = MutableLiveData<T>()
    val isVerified = MutableLiveData<Boolean>()

    /**
     * The lambdas run only when invoked after construction, so they can read noSmsSectionState,
     * which is declared below.
     */
    val defaultNoSmsState: NoReceiveSMSSectionState = NoReceiveSMSSectionState(
        resendVerification = {
            resendVerification(VerificationChannel.SMS.code)
        },
        onNoReceiveSMSClick = {
            val state = (noSmsSectionState.value ?: defaultNoSmsState)
            noSmsSectionState.value = state.copy(isNoReceiveSMSClicked = true)
        }
    )
    val noSmsSectionState: MutableLiveData<NoReceiveSMSSectionState> = MutableLiveData(defaultNoSmsState)

    fun showResendTimer(timeMillis: Long) {
        noSmsSectionState.value = (noSmsSectionState.value ?: defaultNoSmsState).copy(initCountdown = formatTimer(timeMillis))
    }

    fun showCountdownTimer(timeMillis: Long) {
        noSmsSectionState.value = (noSmsSectionState.value ?: defaultNoSmsState).copy(resendCountdown = formatTimer(timeMillis))
    }

    var pendingTimer: Int? = null

    fun formatTimer(timeMillis: Long): String {
        // Values are cut to whole seconds: 125000 ms gives "02:05", 45000 ms gives "45", and
        // anything under 1000 ms gives an empty string.
        val totalSeconds = timeMillis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        return if (totalSeconds == 0L) {
            ""
        } else if (minutes > 0) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            totalSeconds.toString()
        }
    }

    fun resendVerification(channel: String) {
        viewModelScope.launch {
            ResendVerificationCoroutine(this@VerificationViewModel, channel).resend()
        }
    }

    fun verifyVerificationCode(channel: String) {
        val code = verifyCodeFieldState.value?.verifyCode
        // Only verify once a code has been entered
        if (!code.isNullOrEmpty()) {
            viewModelScope.launch {
                // This resolves to the suspending overload that takes the code and the channel,
                // not to this method again.
                verifyVerificationCode(code, channel)
            }
        }
    }

    val defaultVerifyCodeState: VerifyCodeFieldState = VerifyCodeFieldState(
        verifyCode = "",
        onVerifyCodeChange = { code ->
            val state = (verifyCodeFieldState.value ?: defaultVerifyCodeState)
            verifyCodeFieldState.value = state.copy(verifyCode = code)
        },
        verify = {
            verifyVerificationCode(VerificationChannel.SMS.code)
        }
    )
    /**
     * The field starts from defaultVerifyCodeState with an empty code, so verify does nothing
     * until onVerifyCodeChange stores a code.
     */
    val verifyCodeFieldState: MutableLiveData<VerifyCodeFieldState> = MutableLiveData(defaultVerifyCodeState)

    val navigationEvent = MutableLiveData<DialogErrorType>()
}
