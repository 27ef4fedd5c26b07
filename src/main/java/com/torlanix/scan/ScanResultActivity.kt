package com.torlanix.scan

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.compose.ui.ColorProvider
import app.config.AppConfig
import app.scan.InformationCard
import app.scan.result.ScannedProduct
import app.webapi.WebApiClient
import barcode.ScannerAppBarLambda
import com.torlanix.R
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.retrofit.handle
import kotlinx.coroutines.launch
import theme.CartManager

/**
 * A scanned product's page (route key ScanResultActivity, opened by the scanner for its result): the
 * app bar of the scan result, then the product the shop knows under the barcode. Its back icon returns
 * to the scanner; its action icon too, with RESULT_OK.
 */
class ScanResultActivity : AppCompatActivity() {
    internal val product = mutableStateOf<ScannedProduct?>(null)
    internal val notFound = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val barcode = ScanResultActivityArgs.fromBundle(intent.extras ?: Bundle()).barcode.orEmpty()
        val appBar = ScannerAppBarLambda(ColorProvider(this, CartManager.instance))
        setContent {
            Column {
                appBar()
                product.value?.let {
                    InformationCard(Modifier.padding(horizontal = 16.dp), it.productName, it.internationalCode, it.onlineStoreId, it.content.orEmpty())
                }
                if (notFound.value) Text(stringResource(R.string.scan_result_not_found, barcode), Modifier.padding(16.dp))
            }
        }
        lifecycleScope.launch {
            product.value = runCatching { WebApiClient.webApiService.getScannedProduct(AppConfig.shopId, barcode).handle() }.getOrNull()
            notFound.value = product.value == null
        }
    }
}
