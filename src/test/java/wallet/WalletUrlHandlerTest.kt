/*
 * Gives WalletUrlHandler a launcher whose launch only records the page type and ignores the other
 * hooks. The test then checks which view intents the handler accepts and what handling one does.
 */
package wallet

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.wallet.ui.WalletResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A wallet link that opens the main page goes to the wallet launcher; other links do not. */
@RunWith(RobolectricTestRunner::class)
class WalletUrlHandlerTest {
    private val launches = mutableListOf<PageType>()
    private val launcher = object : WalletLauncher {
        override fun setEventListener(listener: (WalletResult) -> Unit) {}
        override fun setStateListener(listener: (isConfigured: Boolean) -> Unit) {}
        override fun launch(pageType: PageType, shouldVerify: Boolean, shouldWelcome: Boolean) { launches += pageType }
        override fun attach(lifecycleOwner: LifecycleOwner) {}
    }

    @Test
    fun walletLinkIsHandledByLaunchingItsUrl() {
        val handler = WalletUrlHandler(launcher)
        val link = "wallet-sdk://manage"

        // An https shop link is refused; a link with the wallet-sdk scheme is accepted.
        assertFalse(handler.canHandle(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/product/1"))))
        assertTrue(handler.canHandle(Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        // handle returns a function; invoking it launches and returns true, recording one OpenUrl
        // page with the full link.
        assertTrue(handler.handle(Intent(Intent.ACTION_VIEW, Uri.parse(link)))())
        assertEquals(listOf<PageType>(PageType.OpenUrl(link)), launches)
    }
}
