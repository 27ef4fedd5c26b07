/*
 * Launches WalletActivity with a WalletConfig packed into intent extras and reads three string
 * extras back into a WalletResult, using an empty string for any missing value or missing intent.
 */
package app.wallet.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.garravio.sdk.wallet.WalletActivity

class WalletResultContract : ActivityResultContract<WalletConfig, WalletResult>() {
    override fun createIntent(context: Context, input: WalletConfig) =
        Intent(context,  WalletActivity::class.java).apply {
            // The base config fields map to the extra keys named here, so WalletStoredValueInfo's
            // token is sent under walletMultiPass.
            putExtra("walletMultiPass", input.displayName)
            putExtra("walletLanding", input.paymentMethod.route)
            putExtra("shouldWalletVerify", input.isEnabled)
            putExtra("shouldWalletWelcome", input.isRestricted)
            // The payment URL is added only for WalletUrlInfo inputs whose payUrl is non-empty.
            if (input is WalletUrlInfo) {
                if (input.payUrl.isNotEmpty()) {
                    putExtra("paymentUrl", input.payUrl)
                }
            }
            if (input is WalletStoredValueInfo) {
                putExtra("storedValueId", input.id)
                // The card type is passed by its enum name, not by its ordinal.
                putExtra("storedValueIdType", input.idType.name)
            }
        }

    override fun parseResult(resultCode: Int, intent: Intent?) =
        WalletResult(
            resultCode = intent?.getStringExtra("walletResultCode") ?: "",
            redirectUrl = intent?.getStringExtra("walletRedirectUrl") ?: "",
            errorMessage = intent?.getStringExtra("walletErrorMessage") ?: ""
        )
}
