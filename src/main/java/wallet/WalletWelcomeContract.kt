/*
 * Opens the login redirect route with the input as the redirect URL, then reads the welcome flag,
 * verify flag and redirect URL that it returns.
 */
package wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.router.toIntentBridge
import app.routes.RouteFactory

class WalletWelcomeContract : ActivityResultContract<String, WalletRedirectInfo>() {
    override fun createIntent(context: Context, input: String): Intent {
        val route = RouteFactory.createLoginRedirectRoute(
            redirectUrl = input
        )

        return route.toIntentBridge(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): WalletRedirectInfo {
        // Both flags default to true when the intent is null or lacks the extra; the URL stays
        // null in that case.
        val shouldWelcome = intent?.getBooleanExtra("SHOULD_WELCOME", true) ?: true
        val shouldVerify = intent?.getBooleanExtra("SHOULD_VERIFY", true) ?: true
        val redirectUrl = intent?.getStringExtra("REDIRECT_URL")
        return WalletRedirectInfo(shouldWelcome = shouldWelcome, shouldVerify = shouldVerify, redirectUrl = redirectUrl)
    }
}
