/*
 * Reacts to LiveData emissions for a PassCodeFragment4, with the constructor's type choosing one
 * of three behaviours. Type 0 passes a non-null token to the wallet view model. Type 1 shows a
 * non-null PasscodeErrorAction through the activity. Any other type checks for strong biometric
 * support, then either shows a yes/no dialog or calls navigateBackToAdd. A null value does nothing
 * in every branch.
 */
package app.wallet.ui

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.ConfirmDialogFragment2
import com.garravio.sdk.wallet.PassCodeFragment4
import com.garravio.sdk.wallet.PasscodeErrorAction
import com.garravio.sdk.wallet.SupportStatus

/**
 * The same observer class serves several LiveData sources. The type must match what the source
 * emits, because each branch casts the value and throws ClassCastException on a mismatch.
 */
class BiometricObserver5(private val host: PassCodeFragment4, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val accessToken = value as String?
                accessToken?.let {
                    host.walletViewModel.updateToken(it)
                }
            }
            1 -> {
                val error = value as PasscodeErrorAction?
                if (error != null) {
                    val activity = host.requireActivity()
                    // passcodeValidate is passed as null when dataStatus holds no value yet.
                    activity.showWalletError(error, host.walletViewModel.dataStatus.value?.passcodeValidate)
                }
            }
            else -> {
                val accessToken = value as String?
                if (accessToken != null) {
                    val activity = host.requireActivity()
                    val uuid = host.walletViewModel.getAccount().uuid
                    // set up biometrics for this user and check whether strong authentication is available
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(activity.getString(R.string.biometrics_prompt_title))
                        .setNegativeButtonText(activity.getString(R.string.cancel))
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        .build()
                    val biometricManager = BiometricManager.from(activity.applicationContext)
                    ContextCompat.getMainExecutor(activity)
                    activity.applicationContext.getSharedPreferences("payment.sdk.bios-$uuid", Context.MODE_PRIVATE)
                    // Missing enrolment, a pending security update and an unknown status all count
                    // as settings the user can change. Missing or unsupported hardware counts as
                    // no support, and unavailable hardware counts as temporary.
                    val status = when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
                        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> SupportStatus.NeedUserSetting
                        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> SupportStatus.DeviceNotSupported
                        BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> SupportStatus.NeedUserSetting
                        BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> SupportStatus.DeviceNotSupported
                        BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> SupportStatus.NeedUserSetting
                        BiometricManager.BIOMETRIC_SUCCESS -> SupportStatus.Success
                        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> SupportStatus.TemporaryError
                        else -> null
                    }
                    // Any canAuthenticate code not listed above maps to null, so this throws
                    // IllegalArgumentException instead of falling through to navigateBackToAdd.
                    requireNotNull(status) { "biometrics should be init first!" }
                    // offer to turn on biometrics only when the device supports it
                    if (status == SupportStatus.Success) {
                        val dialog = ConfirmDialogFragment2()
                        val title = host.getString(R.string.dialog_activate_biometrics_title)
                        dialog.title = title
                        // The token that triggered this emission is handed to the enrol action.
                        // Answering no gives RetryAction, which receives only the host.
                        dialog.setPositiveButton(host.getString(R.string.dialog_yes), PasscodeEnrollAction(host, accessToken))
                        dialog.setNegativeButton(host.getString(R.string.dialog_no), RetryAction(host))
                        dialog.showBackDialog(host.requireActivity())
                    } else {
                        // Every status other than Success takes this path, including temporary
                        // hardware errors, and no dialog is shown.
                        host.navigateBackToAdd()
                    }
                }
            }
        }
    }

}
