/*
 * A single Observer class serves several LiveData streams of the passcode-verify screen and picks
 * its handling by the id given at construction. Each id must therefore be attached to a stream of
 * the matching value type. Theme data sets screen state, settings start a resend countdown, a true
 * flag restarts it, a grant code opens PassCodeFragment3, and any other id shows a verify error.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.GrantResponse
import com.garravio.sdk.wallet.PassCodeFragment3
import com.garravio.sdk.wallet.PasscodeVerifyFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.WalletSettings

internal class WalletLiveDataObserver<T>(
    private val frag: PasscodeVerifyFragment,
    private val id: Int
) : Observer<T> {
    override fun onChanged(value: T) {
        when (id) {
            0 -> {
                // Unlike the other branches this cast is non-nullable, so a null value throws.
                value as ThemeData
                frag.stateViewModel.screenState.value = value.color
            }
            1 -> {
                (value as WalletSettings?)
                    ?.verificationCodeValidate
                    ?.let {
                        // Counts down the resend window in one-second ticks and saves its length
                        // in pendingTimer for branch 2.
                        CallbackCountDownTimer(
                            frag.secondsToMillis(it.resendWindowSeconds),
                            frag.secondsToMillis(1),
                            app.wallet.ui.WalletBalanceAction(frag),
                            1
                        ).apply { frag.stateViewModel.pendingTimer = it.resendWindowSeconds }.start()
                    }
            }
            2 -> {
                if (value as Boolean? == true)
                    // Requires branch 1 to have set pendingTimer first, because the !! throws
                    // otherwise.
                    CallbackCountDownTimer(
                        frag.secondsToMillis(frag.stateViewModel.pendingTimer!!),
                        frag.secondsToMillis(1),
                        app.wallet.ui.LongValueForwarder(frag),
                        1
                    ).start()
            }
            // A null response, grant or code skips navigation entirely.
            3 -> {
                (value as GrantResponse?)
                    ?.grant
                    ?.code
                    ?.let { grantCode ->
                        frag.requireActivity()
                            .commitFragment(
                                PassCodeFragment3(),
                                Bundle().apply { putString("grantCode", grantCode) },
                                StackOperation.Replace
                            )
                    }
            }
            else -> {
                (value as DialogErrorType?)
                    ?.let { frag.requireActivity().showVerifyError(it) }
            }
        }
    }
}
