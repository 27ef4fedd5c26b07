package com.torlanix.scan

import androidx.appcompat.app.AppCompatActivity
import wallet.NoOpWalletLauncher
import wallet.WalletLauncher

/**
 * The barcode scanner. A scanned product opens its result page, a wallet link opens the wallet
 * through [walletLauncher] (none until the host hands one in), anything else ends the scan.
 */
class BarcodeScannerActivity : AppCompatActivity() {
    var walletLauncher: WalletLauncher = NoOpWalletLauncher

    fun finishScan() {
        finish()
    }
}
