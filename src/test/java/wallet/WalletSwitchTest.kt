/*
 * Checks which WalletLauncher WalletLauncherActivityStore yields for an activity.
 * loadMemberSettings fetches the member display settings for a token and copies their wallet part
 * into AppConfig. switchOn sets the switch preference, and the store is read once the activity is
 * set up. The tests share the application's preferences and login, so logOut clears the member id,
 * the cookies and the login after each one.
 */
package wallet

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.brivanor.VipMemberDisplaySettingsFlow
import app.config.AppConfig
import app.startup.MemberPreferences
import com.torlanix.wallet.WalletLauncherActivityStore
import kotlinx.coroutines.flow.single
import mainpage.WalletNavigation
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
import org.robolectric.Shadows.shadowOf
import storage.CookieStorage

/**
 * The Wallet tab's launcher: the member settings' wallet (as the member-zone load applies it) and
 * the debug menu's wallet switch decide between the wallet and nothing.
 */
@RunWith(RobolectricTestRunner::class)
class WalletSwitchTest {
    @After
    fun logOut() {
        MemberPreferences().preferences!!.edit().remove("com.login.member.member.id").commit()
        CookieStorage.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().clear().commit()
        support.logOut()
    }

    private fun loadMemberSettings(token: String) {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        support.logIn(token)
        // single() requires the settings flow to emit exactly one value and then complete.
        val settings = runBlocking { VipMemberDisplaySettingsFlow(AppConfig.getShopId()).flow.single() }
        // As CombinedSettingsFlow stores the member zone's display settings.
        AppConfig.walletSettings = settings.data!!.walletSettingData
    }

    /**
     * commit writes at once, unlike apply, so a store built right after sees the switch.
     */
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
    fun walletMemberWithTheSwitchOnOpensTheWalletHome() {
        loadMemberSettings("tok-9001")
        switchOn()
        // Stores a member id and auth cookie matching the token whose settings were loaded.
        MemberPreferences().preferences!!.edit().putLong("com.login.member.member.id", 9001).commit()
        CookieStorage.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9001").commit()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val store = WalletLauncherActivityStore(controller.get())
        controller.setup()
        // Member 9001 has a wallet and the switch is on, so the store holds WalletManager and the
        // wallet name is set.
        assertTrue(store.wallet is WalletManager)
        assertEquals("Torlanix Pay", AppConfig.walletName)

        // The Wallet tab's click (mainpage.WalletNavigation): the multipass token, then the wallet's host screen.
        WalletNavigation.ClickListener(store.wallet).onClick(null)
        // The click first fetches a token asynchronously. The loop idles the main looper every 20
        // ms for up to 10 s until an activity start appears.
        val end = System.currentTimeMillis() + 10_000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(controller.get()).nextStartedActivity
            Thread.sleep(20)
        }
        // If no start came before the deadline, started is null and the test fails here.
        assertEquals("com.garravio.sdk.wallet.WalletActivity", started!!.component!!.className)
    }

    @Test
    fun switchOffOrAMemberWithoutAWalletOpensNothing() {
        loadMemberSettings("tok-9001")
        // Member 9001 with the switch still off gets the no-op launcher.
        assertSame(NoOpWalletLauncher, tabLauncher())
        // Member 9002's settings carry no wallet, so it gets the no-op launcher even with the
        // switch on.
        loadMemberSettings("tok-9002")
        switchOn()
        assertSame(NoOpWalletLauncher, tabLauncher())
    }
}
