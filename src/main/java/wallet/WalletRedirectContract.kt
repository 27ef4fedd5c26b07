/*
 * Opens the wallet welcome screen through the router with the input string as its argument, and
 * returns the redirect URL that screen sends back.
 */
package wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.navigation.routes.WalletWelcomeActivityBundler
import app.router.toIntentBridge
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.nineyirouter.NyRouter

class WalletRedirectContract : ActivityResultContract<String, String?>() {
    override fun createIntent(context: Context, input: String): Intent {
        val args = WalletWelcomeActivityArgs(input)
        // Fails fast with InitException when the router has not been initialised.
        if (!NyRouter.isInit) {
            throw InitException("NyRouter::Init::Invoke init(context) first!")
        }
        // Creates the router singleton once, under a class lock, so concurrent callers share it.
        val nyRouter = synchronized(NyRouter::class.java) {
            if (NyRouter.instance == null) {
                NyRouter.instance = NyRouter()
            }
            NyRouter.instance as NyRouter
        }
        val route = nyRouter.createMeta("com.torlanix.base.router.args.WalletWelcomeActivity")
        route.addBundler(WalletWelcomeActivityBundler(args))
        return route.toIntentBridge(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // Null when there is no intent or no such extra, regardless of resultCode.
        return intent?.getStringExtra("REDIRECT_URL")
    }
}
