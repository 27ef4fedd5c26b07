/*
 * Intent handler that claims intents whose data URI is recognised as a wallet landing page, and
 * opens that URI in the wallet.
 */
package wallet

import android.content.Intent
import mainpage.IntentHandler
import com.garravio.sdk.wallet.WalletLandingPage

class WalletUrlHandler(private val launcher: WalletLauncher) : IntentHandler {
    override fun canHandle(intent: Intent?): Boolean {
        val url = intent?.dataString
        if (url != null) {
            if (WalletLandingPage.fromUri(url) != null) {
                return true
            }
        }
        return false
    }

    /**
     * Launching is deferred until the returned function runs, and that function always reports
     * true.
     */
    override fun handle(intent: Intent?): () -> Boolean {
        return {
            launcher.launch(PageType.OpenUrl(intent?.dataString))
            true
        }
    }

    override fun priority(): Int = 0
}
