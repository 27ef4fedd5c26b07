/*
 * Adds BackInStockFragment to a bare FragmentActivity, turns its loading state on, and sets the
 * view model's status to SUCCESS. After idling the main looper, the test expects exactly one
 * removal toast, the status reset to null, and the progress view gone.
 */
package com.torlanix.trace.backinstock

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackInStockFragmentTest {
    @Test
    fun aCancelledSubscriptionIsReportedOnceAndTheProgressHides() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A new FrameLayout has no id, and the fragment transaction needs a container id, so the
        // test generates one.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = BackInStockFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        // Loading is switched on first, so the GONE check below shows that handling the status hid
        // the progress.
        fragment.setLoading(true)

        fragment.getViewModel().status.value = BackInStockStatus.SUCCESS
        // Idling runs any work the status observer posted before the assertions read the toast and
        // the view.
        shadowOf(Looper.getMainLooper()).idle()

        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.back_in_stock_management_page_remove_success), ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(fragment.getViewModel().status.value)
        assertEquals(View.GONE, fragment.binding!!.progressView.visibility)
    }
}
