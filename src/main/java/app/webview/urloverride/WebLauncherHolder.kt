/*
 * Wraps a WalletLauncher so it can be passed to WebLinkLauncher.
 */
package app.webview.urloverride

import wallet.WalletLauncher

class WebLauncherHolder(
    val launcher: WalletLauncher,
)
