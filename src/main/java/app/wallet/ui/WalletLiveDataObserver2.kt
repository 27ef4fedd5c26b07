/*
 * Routes each LiveData update to the SMS verify dialog by an integer case: 0 applies a theme, 1
 * toggles the progress bar, 2 moves on to the add screen on success, and any other value reports a
 * dialog error. Each branch casts the untyped value to its expected type, so a value of the wrong
 * type throws ClassCastException. Null updates are ignored except in case 1, where null hides the
 * progress bar.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.AddFragment
import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.SmsVerifyDialogFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.ThemeData

/** Observes one of the verify dialog's LiveData sources, picked by the case value. */
class WalletLiveDataObserver2(val fragment: SmsVerifyDialogFragment, val `case`: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (`case`) {
            0 -> {
                val theme = t as ThemeData?
                if (theme != null) {
                    // parseColor throws IllegalArgumentException on a color string it cannot
                    // parse.
                    val tintColor = Color.parseColor(theme.color.primary)
                    DrawableCompat.setTint(fragment.positiveButton.background, tintColor)
                    fragment.positiveButton.setTextColor(Color.parseColor(theme.color.onPrimary))
                    (fragment.descriptionText as TextView).text =
                        fragment.getString(R.string.verify_description).format(theme.walletName)
                    fragment.progressBar.indeterminateTintList = ColorStateList.valueOf(tintColor)
                }
            }
            1 -> {
                val isLoading = t as Boolean?
                fragment.progressBar.isVisible = isLoading == true
            }
            2 -> {
                val result = t as Boolean?
                if (result == true) {
                    fragment.requireActivity().commitFragment(AddFragment(), stackOperation = StackOperation.AddStack)
                    fragment.dismiss()
                }
            }
            else -> {
                val error = t as DialogErrorType?
                if (error != null) {
                    fragment.onErrorCallback?.invoke(error)
                    // The error callback runs before dismiss, and dismiss still runs when no
                    // callback is set.
                    fragment.dismiss()
                }
            }
        }
    }
}
