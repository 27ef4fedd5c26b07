/*
 * Loads the account-binding privacy policy into LineBindingPrivacyViewModel through
 * LineBindingPrivacyRepo, once for the configured shop and once for shop id -1. The load is
 * started by an invoke operator on runBlocking's coroutine scope. The main looper is then drained
 * so posted values reach htmlData and loadingData before they are read. Loading ends false either
 * way, but only the configured shop yields HTML.
 */
package app.evlalin

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The LINE-binding privacy dialog's load against the backend stand-in (stubs/server): the view
 * model from its factory, then the load coroutine posts the shop's policy HTML and clears loading.
 */
@RunWith(RobolectricTestRunner::class)
class LineBindingPrivacyLoadTest {
    @Test
    fun loadsThePolicyHtmlAndClearsLoading() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // Built through ViewModelProvider with its factory and a fresh ViewModelStore, the way a
        // screen would obtain it.
        val vm = ViewModelProvider(ViewModelStore(), LineBindingPrivacyViewModelFactory(LineBindingPrivacyRepo(AppConfig.getShopId())))
            .get(LineBindingPrivacyViewModel::class.java)
        runBlocking { this(true, vm) }
        // Idling the main looper after runBlocking lets results posted to the main thread land
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        // Both holders wrap their result one level deep, hence the double .value.
        assertTrue(vm.htmlData.value.value!!.contains("LINE account"))
        assertEquals(false, vm.loadingData.value.value)
    }

    @Test
    fun anUnknownShopGivesNoHtmlAndStillClearsLoading() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // Constructed directly, without the factory, with a shop id the configuration does not
        // have.
        val vm = LineBindingPrivacyViewModel(LineBindingPrivacyRepo(-1))
        runBlocking { this(false, vm) }
        shadowOf(Looper.getMainLooper()).idle()
        // No HTML arrives for this shop, yet loadingData still drops to false, so loading is
        // cleared on the failing path too.
        assertEquals(null, vm.htmlData.value.value)
        assertEquals(false, vm.loadingData.value.value)
    }
}
