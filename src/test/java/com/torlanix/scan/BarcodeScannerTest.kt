/*
 * Starts the barcode scanner and the scan result page under Robolectric. The label to read is
 * supplied through the torlanix.camera system property. Each test checks the scan view model's
 * result and the activities that were started. setUp wires NyRouter by hand and copies the routes
 * of both route providers into Airport.routeMap, so navigation from the scanner can resolve.
 * tearDown clears the property, the router flag and the routes so state does not carry into the
 * next test. The tests cover a web link, a product code, an unknown code, and a denied camera
 * permission.
 */
package com.torlanix.scan

import android.Manifest
import android.os.Looper
import app.config.AppConfig
import network.NetworkSetup
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.router.RouterAtlas
import interceptor.InterceptorService
import matcher.MatcherService
import nyrouter.RouteInfo
import nyrouter.RouterService
import org.junit.Before
import routes.RouteAtlasProvider
import androidx.lifecycle.ViewModelProvider
import app.scan.result.ScanResult
import app.scan.result.ScannedProduct
import barcode.ScanViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.idleUntil

/** The barcode scanner as the custom-UI bar's scan action opens it, the stand-in camera pointed at a label. */
@RunWith(RobolectricTestRunner::class)
class BarcodeScannerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, app)
        // The router's context, service and both init flags are set directly, in place of its
        // usual start-up.
        NyRouter.apply { context = app; routerService = RouterService(InterceptorService(), MatcherService()); isInit = true; isInitialized = true }
        for (config in listOf(RouterAtlas(app.packageName), RouteAtlasProvider())) {
            // A provider whose getRoutes returns null is skipped. Routes are keyed by path, so a
            // later provider's route replaces an earlier one with the same path.
            config.getRoutes()?.forEach { (Airport.routeMap as HashMap<String, RouteInfo>)[it.path] = it }
        }
    }

    @After
    fun tearDown() {
        System.clearProperty("torlanix.camera")
        NyRouter.isInitialized = false
        Airport.routeMap.clear()
    }

    /**
     * A null label leaves the property unset. The permission is granted before the activity is
     * built, so it is already held when the scanner starts.
     */
    private fun scan(label: String?, allowCamera: Boolean = true): BarcodeScannerActivity {
        label?.let { System.setProperty("torlanix.camera", it) }
        if (allowCamera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(BarcodeScannerActivity::class.java).setup().get()
    }

    /**
     * ViewModelProvider scoped to the activity returns the same ScanViewModel the scanner writes
     * to, so its result is the scanner's own.
     */
    private fun BarcodeScannerActivity.result() = ViewModelProvider(this)[ScanViewModel::class.java].result.value

    @Test
    fun aLinkThatIsNotTheWalletsEndsTheScan() {
        val activity = scan("https://shop.example/sale")
        idleUntil { activity.isFinishing }
        assertEquals(ScanResult.UrlString("https://shop.example/sale"), activity.result())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aProductsCodeOpensItsScanResult() {
        val activity = scan("4712345678900")
        idleUntil { activity.result() != null }
        assertEquals(ScanResult.ProductBarcode("4712345678900"), activity.result())
        // Takes the intent the scanner started for a result, together with its request code.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScanResultActivity::class.java.name, opened.intent.component?.className)
        assertEquals(9999, opened.requestCode)
        // The result page is built from the exact intent the scanner sent, so it runs on the
        // scanner's extras.
        val page = Robolectric.buildActivity(ScanResultActivity::class.java, opened.intent).setup().get()
        idleUntil { page.product.value != null }
        // The expected link's port is everything after the first colon of the torlanix.server
        // property.
        assertEquals(ScannedProduct("Wool coat", "4712345678900", "https://127.0.0.1:${System.getProperty("torlanix.server")!!.substringAfter(':')}/SalePage/Index/880011"), page.product.value)
    }

    @Test
    fun aCodeTheShopDoesNotKnowSaysSo() {
        // Opens the result page directly with a barcode extra, without going through the scanner.
        val intent = android.content.Intent(app, ScanResultActivity::class.java).putExtra("barcode", "4700000000005")
        val page = Robolectric.buildActivity(ScanResultActivity::class.java, intent).setup().get()
        idleUntil { page.notFound.value }
        assertTrue(page.notFound.value)
        assertNull(page.product.value)
    }

    @Test
    fun withoutTheCameraPermissionNothingIsRead() {
        val activity = scan("https://shop.example/sale", allowCamera = false)
        // Exactly one permission, CAMERA, was requested, so single would fail if more or none were
        // asked for.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // Drains the main looper so any queued read has had its chance before the result is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.result())
        assertFalse(activity.isFinishing)
    }
}
