/*
 * One LiveData observer whose behaviour depends on an integer mode. Modes 0 and 1 show an error on
 * the activity, mode 2 finishes it with a result code, and any other mode sets the window's screen
 * brightness. Each mode casts the value to its own type, so the mode must match the data observed.
 * Null values do nothing.
 */
package app.wallet.ui

import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.ResultCode
import com.garravio.sdk.wallet.TokenStatus
import com.garravio.sdk.wallet.WalletActivity

class WalletObserver(private val activity: WalletActivity, private val mode: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(mode) {
            0 -> {
                // If the value is some other type, this cast throws.
                val data = t as ErrorBody?
                data?.run {
                    activity.showError(ResultCode.allValues(this.errorCode))
                }
            }
            1 -> {
                val data = t as TokenStatus?
                data?.run {
                    // The token status name is mapped through ResultCode.allValues.
                    activity.showError(ResultCode.allValues(this.name))
                }
            }
            2 -> {
                val data = t as ResultCode?
                data?.run {
                    activity.finishWithResult(this)
                }
            }
            else -> {
                // Any mode other than 0, 1 or 2 expects a Float brightness.
                val data = t as Float?
                data?.run {
                    activity.window?.attributes?.let { attributes ->
                        attributes.screenBrightness = this
                        // Reassigning the attributes is what makes the window apply the changed
                        // brightness.
                        activity.window.attributes = attributes
                    }
                }
            }
        }
    }
}
