/*
 * Reacts to the wallet view model's LiveData values, with kind choosing how a value is read: kind
 * 0 treats it as a WalletLaunchInfo, any other kind as a Boolean. For a launch info without a
 * token it encodes the page as a wallet-redirect URI and opens it through UrlLauncher, and
 * WalletManager.handleRedirect can later parse that URI back into the same PageType. With a token
 * it builds the launch action matching the page and hands it, with the current result listener, to
 * LocaleManager.saveLocale. Boolean values go straight to the manager's state listener.
 */
package wallet

import android.net.Uri
import androidx.lifecycle.Observer
import app.wallet.ui.CheckLaunchAction
import app.wallet.ui.LaunchAction
import app.wallet.ui.LaunchConfirmAction
import app.wallet.ui.LaunchResultAction
import app.wallet.ui.LaunchSettingsLambda
import app.wallet.ui.LaunchStoredValueAction
import app.wallet.ui.LocaleManager
import app.wallet.ui.PayOfflineLaunchAction
import app.wallet.ui.WalletResult

class ResultObserver : Observer<Any?> {

    /**
     * Selects the branch in onChanged; WalletManager.attach passes 0 for launchInfo and 1 for
     * boolState.
     */
    val kind: Int

    val wallet: WalletManager

    constructor(wallet: WalletManager, kind: Int) {
        this.wallet = wallet
        this.kind = kind
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null value ends the call without launching anything.
                val info = (value as WalletLaunchInfo?) ?: return
                val launcher = UrlLauncher(wallet)
                // Read on every change, so a listener set later through setEventListener is used
                // for the next launch.
                val listener: ((WalletResult) -> Unit)? = wallet.resultListener
                val token = info.token

                // Without a token the page is handed over as a wallet-redirect URI
                if (token == null) {
                    val uriBuilder = Uri.Builder()
                        .scheme("wallet-redirect")
                        .authority(info.type.javaClass.kotlin.simpleName)

                    // OpenUrl and PayWithUrl with a null url return before anything is launched;
                    // Home, Verify, Welcome and Complete add no parameters.
                    when (val type = info.type) {
                        is PageType.OpenUrl -> uriBuilder.appendQueryParameter("url", type.url ?: return)
                        is PageType.PayWithUrl -> uriBuilder.appendQueryParameter("url", type.url ?: return)
                        is PageType.StoredValue -> {
                            // A null id is left out of the URI, and handleRedirect then reads it
                            // back as null.
                            type.id?.let { uriBuilder.appendQueryParameter("id", it) }
                            uriBuilder.appendQueryParameter("idType", type.idType.name)
                        }
                        else -> {}
                    }

                    val intentUri = uriBuilder.build()
                    launcher(intentUri.toString())
                    return
                }

                val type = info.type
                val shouldVerify = info.shouldVerify
                val shouldWelcome = info.shouldWelcome

                // Without a result listener, results go to NoOpResultListener, so saveLocale
                // always receives a callback.
                val callback: (WalletResult) -> Unit = listener ?: NoOpResultListener

                when (type) {
                    is PageType.Home -> {
                        // The cast holds because both WalletManager constructors build
                        // walletService as a LocaleManager.
                        val service = wallet.walletService as LocaleManager
                        service.saveLocale(
                            callback,
                            LaunchAction(service, token, shouldVerify, shouldWelcome)
                        )
                    }
                    is PageType.StoredValue -> {
                        val service = wallet.walletService as LocaleManager
                        service.saveLocale(
                            callback,
                            LaunchStoredValueAction(
                                service,
                                token,
                                shouldVerify,
                                shouldWelcome,
                                type.id,
                                type.idType
                            )
                        )
                    }
                    is PageType.PayWithUrl -> {
                        // A null url returns here, so no action is built and saveLocale is not
                        // called.
                        val actionUrl = type.url ?: return
                        val service = wallet.walletService as LocaleManager
                        service.saveLocale(
                            callback,
                            LaunchConfirmAction(service, token, shouldVerify, shouldWelcome, actionUrl)
                        )
                    }
                    is PageType.Verify -> {
                        val service = wallet.walletService as LocaleManager
                        service.saveLocale(
                            callback,
                            PayOfflineLaunchAction(service, token, shouldVerify, shouldWelcome)
                        )
                    }
                    is PageType.Welcome -> {
                        val service = wallet.walletService as LocaleManager
                        service.saveLocale(
                            callback,
                            CheckLaunchAction(service, token, shouldVerify, shouldWelcome)
                        )
                    }
                    is PageType.Complete -> {
                        val service = wallet.walletService as LocaleManager
                        service.saveLocale(
                            callback,
                            LaunchSettingsLambda(service, token, shouldVerify, shouldWelcome)
                        )
                    }
                    is PageType.OpenUrl -> {
                        val actionUrl = type.url ?: return
                        val service = wallet.walletService as LocaleManager
                        service.saveLocale(
                            callback,
                            LaunchResultAction(actionUrl, service, token, shouldVerify, shouldWelcome)
                        )
                    }
                }
            }
            else -> {
                // Any kind other than 0 reads the value as a Boolean; a null value is ignored, as
                // is a value that arrives while no state listener is set.
                val flag = (value as Boolean?) ?: return
                val listener = wallet.booleanListener
                if (listener != null) {
                    listener(flag)
                }
            }
        }
    }
}
