/*
 * One observer class serves four streams of the forget-passcode dialog, and kind picks the
 * behaviour. Kind 0 applies theme colours, 1 shows or hides the progress bar, 2 moves to passcode
 * verification once a token is accepted, and any other kind delivers an error result. Each branch
 * casts value to the type it expects, so pairing a kind with the wrong stream fails at the cast.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.ForgetVerifyDialogFragment
import com.garravio.sdk.wallet.PasscodeVerifyFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.ThemeData

class WalletObserver2(
    private val fragment: ForgetVerifyDialogFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Apply theme data
                val theme = value as ThemeData?
                if (theme != null) {
                    // Color.parseColor throws IllegalArgumentException on a malformed colour
                    // string. Both button backgrounds and the progress bar are tinted with
                    // primary. The positive text uses onPrimary and the negative text uses
                    // primary.
                    val color = Color.parseColor(theme.color.primary)

                    val positiveDrawable = fragment.positiveButton.background
                    DrawableCompat.setTint(positiveDrawable, color)

                    fragment.positiveButton.setTextColor(Color.parseColor(theme.color.onPrimary))
                    fragment.negativeButton.setTextColor(color)

                    val negativeDrawable = fragment.negativeButton.background
                    DrawableCompat.setTint(negativeDrawable, color)

                    val colorStateList = ColorStateList.valueOf(color)
                    fragment.progressBar.setIndeterminateTintList(colorStateList)
                }
            }

            1 -> {
                // Show/hide loading
                val isSuccessful = value as Boolean? == true
                // Null and false hide the progress bar; only true shows it.
                fragment.progressBar.isVisible = isSuccessful
            }

            2 -> {
                // Navigate to passcode verification
                val tokenAccepted = value as Boolean? == true
                if (tokenAccepted) {
                    // The verification fragment replaces the current one first. Then the flow
                    // data, carrying this dialog's dismissible flag and callback handler, is put
                    // on the shared view model, and only after that is the dialog dismissed.
                    fragment.requireActivity().commitFragment(
                        PasscodeVerifyFragment(),
                        stackOperation = StackOperation.Replace,
                    )

                    val forgetPasscodeData =
                        ForgetPasscodeFlowData(
                            fragment.isDismissible,
                            fragment.callbackHandler,
                        )
                    (fragment.smsViewModelDelegate.value as SecondaryViewModel).flowData =
                        forgetPasscodeData
                    fragment.dismiss()
                }
            }

            else -> {
                // Deliver error result
                val status = value as DialogErrorType?
                if (status != null) {
                    // A null status is ignored. Otherwise the callback, if set, receives the
                    // status, and the dialog closes even when no callback is set.
                    fragment.onResultCallback?.invoke(status)
                    fragment.dismiss()
                }
            }
        }
    }
}
