package app.wallet.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.WalletSettings

/**
 * Shows the banks that support instalments, from the wallet settings, in [textView]. [kind] is the
 * caller's stream index; the instalment page has this one text stream.
 */
class TextViewObserver(private val textView: TextView, private val kind: Int) : Observer<WalletSettings?> {
    override fun onChanged(value: WalletSettings?) {
        val banks = value?.paymentMethodSetting?.instalmentSupportedBanks ?: return
        textView.text = banks.joinToString(", ")
    }
}
