/*
 * Default result listener that acts only on redirect results, passing the result's redirect URL to
 * the context's wallet-redirect handling; every other result is ignored.
 */
package wallet

import android.content.Context
import com.torlanix.wallet.PayResultStatus
import deeplink.handleWalletRedirect
import app.wallet.ui.WalletResult

class RedirectResultHandler : Function1<WalletResult, Unit> {

    val context: Context

    constructor(context: Context) {
        this.context = context
    }

    override fun invoke(result: WalletResult) {
        // The result code is compared with the enum constant's name, so it must match that exact
        // string.
        if (result.resultCode != PayResultStatus.Redirect.name) return
        context.handleWalletRedirect(result.redirectUrl)
    }
}
