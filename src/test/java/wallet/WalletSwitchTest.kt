package wallet

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.brivanor.VipMemberDisplaySettingsFlow
import app.config.AppConfig
import com.torlanix.wallet.WalletLauncherActivityStore
import interceptors.CookieInterceptor
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Wallet tab's launcher: the member settings' wallet (as the member-zone load applies it) and
 * the debug menu's wallet switch decide between the wallet and nothing.
 */
@RunWith(RobolectricTestRunner::class)
class WalletSwitchTest {
    @After
    fun logOut() {
        (CookieInterceptor::class.java.getDeclaredField("cookies").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    private fun loadMemberSettings(token: String) {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        @Suppress("UNCHECKED_CAST")
        val cookies = CookieInterceptor::class.java.getDeclaredField("cookies").apply { isAccessible = true }
            .get(null) as HashMap<String, MutableMap<String, String>>
        cookies[AppConfig.getApiServerHostName().substringBefore(':')] = mutableMapOf("auth" to token)
        val settings = runBlocking { VipMemberDisplaySettingsFlow(AppConfig.getShopId()).flow.single() }
        // As CombinedSettingsFlow stores the member zone's display settings.
        AppConfig.walletSettings = settings.data!!.walletSettingData
    }

    private fun switchOn() = RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.wallet.Switch", Context.MODE_PRIVATE)
        .edit().putBoolean("com.torlanix.wallet.Switch.isEnable", true).commit()

    /** As MainActivity holds it: made with the activity, before it is created. */
    private fun tabLauncher(): WalletLauncher {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val store = WalletLauncherActivityStore(controller.get())
        controller.setup()
        return store.wallet
    }

    @Test
    fun walletMemberWithTheSwitchOnGetsTheWallet() {
        loadMemberSettings("tok-9001")
        switchOn()
        assertTrue(tabLauncher() is WalletManager)
        assertEquals("Torlanix Pay", AppConfig.walletName)
        assertEquals("pk_test_torlanix_2", AppConfig.mergeConfig.config.settings.key)
    }

    @Test
    fun switchOffOrAMemberWithoutAWalletOpensNothing() {
        loadMemberSettings("tok-9001")
        assertSame(NoOpWalletLauncher, tabLauncher())
        loadMemberSettings("tok-9002")
        switchOn()
        assertSame(NoOpWalletLauncher, tabLauncher())
    }
}
