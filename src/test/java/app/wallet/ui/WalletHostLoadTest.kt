package app.wallet.ui

import android.os.Looper
import com.garravio.sdk.wallet.UserStatus
import com.garravio.sdk.wallet.WalletLandingPage
import factory.WalletViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet host screen's view model, built by WalletViewModelFactory on the repo of
 * getWalletConfig() as WalletActivity builds it: member 9001 logs in with a multipass token and the
 * theme, settings and user status from the stand-in meet in `combined`.
 */
@RunWith(RobolectricTestRunner::class)
class WalletHostLoadTest {
    @Test
    fun loginThemeAndSettingsMeetInCombined() {
        val app = RuntimeEnvironment.getApplication()
        val multipass = walletMultipass("tok-9001")
        val info = WalletInfo(multipass, WalletLandingPage.Manage, true, false)
        val vm = WalletViewModelFactory(info, app.getWalletConfig()).create(WalletViewModel3::class.java)
        vm.combined.observeForever { } // WalletActivity observes it, which starts the mediator
        val end = System.currentTimeMillis() + 10_000
        while (vm.combined.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(WalletInitialData(UserStatus.Active, vm.statusData.value), vm.combined.value)
        assertEquals("Torlanix Pay", vm.statusData.value!!.walletName)
        assertEquals("TWD", vm.dataStatus.value!!.storedValuesSetting.currency)
        assertEquals("5d0c2a3e-9001", vm.user.uuid)
    }
}
