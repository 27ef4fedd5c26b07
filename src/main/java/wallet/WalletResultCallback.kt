package wallet

import androidx.activity.result.ActivityResultCallback

class WalletResultCallback(private val owner: WalletManager, private val callbackId: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // IDs 0 and 2 expect a WalletRedirectInfo. Any other ID expects a nullable String, and
        // null opens no browser.
        when (callbackId) {
            0 -> owner.handleRedirect(result as WalletRedirectInfo)
            1 -> (result as String?)?.let {
                owner.browserLauncher.launch(it)
            }

            2 -> owner.handleRedirect(result as WalletRedirectInfo)
            else -> (result as String?)?.let {
                owner.browserLauncher.launch(it)
            }
        }
    }
}
