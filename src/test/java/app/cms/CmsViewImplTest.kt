/*
 * Hosts a CmsViewImpl for a custom page in a bare AppCompatActivity. What the page reports through
 * CustomPageView is recorded into a list, and refreshes are counted through CmsItemRefreshable.
 * open() returns once the first refresh arrives or ten seconds pass. Each test then checks what
 * was shown and in what order, and that exactly one refresh happened, whether or not the page
 * exists.
 */
package app.cms

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.config.AppConfig
import com.torlanix.base.helper.CustomPageHelper
import com.torlanix.cms.CmsPageType
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.LoginSession

/** A CMS custom page loads by its hash code from the backend stand-in (stubs/server, shop.json customPages). */
@RunWith(RobolectricTestRunner::class)
class CmsViewImplTest {
    /**
     * Each listener call is kept as a prefixed string in arrival order, so one equality check
     * covers content and order together.
     */
    private val shown = mutableListOf<String>()
    /**
     * open() stops waiting at the first increment of this count.
     */
    private var refreshed = 0

    private fun open(hashCode: String) {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The host activity fills three of the constructor's parameters, and the CustomPageHelper
        // lambda does nothing.
        val page = CmsViewImpl(host, CmsPageType.CustomPage, hashCode, CustomPageHelper {}, LoginSession(host), host, host)
        page.setOnCmsViewRefreshedListener(object : CmsItemRefreshable {
            override fun refreshItems() { refreshed++ }
        })
        page.setCustomPageListener(object : CustomPageView {
            override fun setTitle(title: String) { shown += "title:$title" }
            override fun showError(errorMessage: String) { shown += "error" }
            override fun showPrompt(message: String) { shown += "prompt:$message" }
        })
        // onResume() starts the load; both listeners are attached before it so no callback is
        // missed.
        page.onResume()
        // Polls every 20 ms, draining the main looper each time, until the first refresh or a
        // ten-second deadline. A timeout is not reported here, so it shows up as failed assertions
        // in the tests.
        val deadline = System.currentTimeMillis() + 10_000
        while (refreshed == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aKnownPageShowsItsTitleAndKeepsItsDescriptionForSharing() {
        open("member-day")
        // The prompt carries the page's description as raw HTML text, tags included.
        assertEquals(listOf("title:Member day", "prompt:<p>Member day: <b>double points</b> on every order.</p>"), shown)
        assertEquals(1, refreshed)
    }

    @Test
    fun anUnknownPageIsAnError() {
        open("no-such-page")
        assertEquals(listOf("error"), shown)
        // A missing page still produces one refresh after its error, so the count alone does not
        // tell success from failure.
        assertEquals(1, refreshed)
    }
}
