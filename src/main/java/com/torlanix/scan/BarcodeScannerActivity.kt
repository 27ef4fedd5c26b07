package com.torlanix.scan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.observers.ChangeDispatcher
import app.scan.result.ScanResult
import app.viewbinding.ScannerBinding
import barcode.CameraScanner
import barcode.ScanViewModel
import com.garravio.sdk.wallet.WalletLandingPage
import com.google.mlkit.vision.barcode.common.Barcode
import com.torlanix.R
import com.torlanix.wallet.WalletLauncherActivityStore
import android.content.Intent
import wallet.WalletLauncher

/**
 * The barcode scanner: the camera's preview under the viewfinder ([ScannerBinding]) and
 * [CameraScanner] reading frames once the camera permission is granted. What it reads
 * goes to [ScanViewModel.result], which ChangeDispatcher (kind 24) follows: a scanned product opens
 * its result page, a wallet link opens the wallet through [walletLauncher], anything else ends the scan.
 */
class BarcodeScannerActivity : AppCompatActivity() {
    private val walletStore = WalletLauncherActivityStore(this)
    val walletLauncher: WalletLauncher get() = walletStore.wallet
    private val viewModel by viewModels<ScanViewModel>()
    lateinit var binding: ScannerBinding
    // registers for the permission's result, so it is made before the activity starts
    private val scanner by lazy { CameraScanner(this, binding.previewView) { viewModel.result.value = scanResultOf(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.barcode_scanner, null) as ConstraintLayout
        binding = ScannerBinding(root, root.findViewById(R.id.scanner_preview_view), root.findViewById(R.id.scanner_overlay_view))
        setContentView(binding.root)
        viewModel.result.observe(this, ChangeDispatcher(this))
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanner.startCamera()
        } else {
            scanner.permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /** Back from a scanned product's page (its request code, barcode.OpenScannerAction's): the camera reads again. */
    @Deprecated("the route opens the page for its result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9999) {
            viewModel.result.value = null
            scanner.startCamera()
        }
    }

    /** A read barcode as the scan's outcome: a link, a product's code, or nothing. */
    private fun scanResultOf(barcode: Barcode): ScanResult {
        val value = barcode.rawValue
        return when {
            value.isNullOrEmpty() -> ScanResult.Empty
            barcode.valueType == Barcode.TYPE_URL -> ScanResult.UrlString(value)
            else -> ScanResult.ProductBarcode(value)
        }
    }

    /** Whether [url] is a link into the wallet. */
    fun isWalletSdkResult(url: String): Boolean = WalletLandingPage.fromUri(url) != null

    fun finishScan() {
        finish()
    }
}
