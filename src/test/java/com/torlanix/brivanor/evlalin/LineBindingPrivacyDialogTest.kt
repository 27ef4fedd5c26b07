/*
 * Shows the LINE binding privacy dialog in a bare FragmentActivity and waits up to 10 s for the
 * policy HTML to reach its web view. It then checks that the positive button stays unclickable
 * until the privacy box is ticked, and that pressing it calls onNextClick exactly once.
 */
package com.torlanix.brivanor.evlalin

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import network.NetworkSetup
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The LINE binding privacy dialog against the backend stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class LineBindingPrivacyDialogTest {
    @Test
    fun showsTheShopsPolicyAndGoesOnOnlyOnceAgreed() {
        // The network layer is set up first so that the dialog's policy request has a configured
        // client.
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = LineBindingPrivacyDialog()
        var next = 0
        dialog.onNextClick = { next++ }
        dialog.showNow(activity.supportFragmentManager, null)

        val deadline = System.currentTimeMillis() + 10_000
        // The policy loads asynchronously, so the loop idles the looper and sleeps until content
        // arrives; if nothing loads in time, the next line fails on the null result.
        while (shadowOf(dialog.webView.value).lastLoadDataWithBaseURL == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(shadowOf(dialog.webView.value).lastLoadDataWithBaseURL.data.contains("LINE account"))
        assertFalse(dialog.positiveBtn.isClickable)

        dialog.privacyCheckBox.value.performClick()
        assertTrue(dialog.positiveBtn.isClickable)
        dialog.positiveBtn.performClick()
        assertTrue(next == 1)
    }
}
