/*
 * Forwards an activity result to WalletManager, with the handling chosen by the callback id.
 */
package wallet

import androidx.activity.result.ActivityResultCallback

class WalletResultCallback<T>(private val owner: WalletManager, private val callbackId: Int) :
    ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        // Ids 0 and 2 expect a WalletRedirectInfo; any other id expects a nullable URL string,
        // which is opened in the browser launcher when present.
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
