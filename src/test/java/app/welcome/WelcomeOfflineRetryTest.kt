/*
 * Starts WelcomePageActivity with an unknown shop id, so its start calls fail and the offline view
 * appears. It then restores the shop id and clicks the reconnect view, and expects the next
 * started activity to be the main activity.
 */
package app.welcome

import android.view.View
import app.config.AppConfig
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.idleUntil

/** The offline page's retry (WelcomeOfflineClickListener, index 0): the start flow runs again. */
@RunWith(RobolectricTestRunner::class)
class WelcomeOfflineRetryTest {
    private val shopId = AppConfig.shopId

    /**
     * AppConfig.shopId is global, so it is put back even when the test fails midway.
     */
    @After
    fun restore() {
        AppConfig.shopId = shopId
    }

    @Test
    fun retryOnceTheServerAnswersGoesOnToTheMainPage() {
        AppConfig.shopId = 404 // no such shop: the stand-in refuses the welcome calls
        val activity = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.offline_view) != null }
        assertNotNull(activity.findViewById(R.id.offline_view))

        AppConfig.shopId = shopId
        activity.findViewById<View>(R.id.welcome_reconnect).performClick()
        var next: android.content.Intent? = null
        // The lambda stores the intent in next, so the value that ended the wait is the one
        // asserted.
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals("com.torlanix.MainActivity", next?.component?.className)
    }
}
