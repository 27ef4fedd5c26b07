/*
 * Shows the reward-point tab for a logged-in member. setUp initialises networking and logs in with
 * a token, and the After hook logs out so later tests start without a session. The fragment first
 * gives its list an activity adapter. Clicking an activity swaps the same RecyclerView to a gift
 * adapter, whose exchange labels depend on the member's points. Clicking an affordable gift's
 * label exchanges it, shows a toast and lowers the adapter's userPoint.
 */
package com.torlanix.reward

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.reward.RewardPointGiftListAdapter
import app.reward.RewardPointListAdapter
import com.torlanix.R
import network.NetworkSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import support.idleUntil

/** The reward-point page of member 9001 against the stand-in (stubs/server): its activities, their gifts, an exchange. */
@RunWith(RobolectricTestRunner::class)
class RewardPointTabFragmentTest {
    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // Networking must be initialised before logging in, because the session is set up on top
        // of it.
        support.logIn("tok-9001")
    }

    @After
    fun logOut() {
        support.logOut()
    }

    /**
     * The height of 100000 is used so every row is created as a child at once. At screen height,
     * only the visible rows would exist, and getChildAt would miss the rest.
     */
    private fun RecyclerView.rows(): List<android.view.View> {
        measure(1080, 100000)
        layout(0, 0, 1080, 100000)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun activitiesListTheirGiftsAndAnAffordableGiftIsExchanged() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A bare FragmentActivity has no view with id content_frame, which the transaction below
        // needs as its container, so one is set as the content view.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.content_frame })
        val fragment = RewardPointTabFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.reward_point_list)
        // The adapter type is the signal that the activities have arrived, since the list holds no
        // RewardPointListAdapter before then.
        idleUntil { list.adapter is RewardPointListAdapter }

        val activities = list.rows()
        assertEquals(listOf("Birthday gift", "Review reward"), activities.map { it.findViewById<TextView>(R.id.reward_activity_name).text.toString() })
        assertTrue(activities[0].findViewById<TextView>(R.id.reward_activity_giftdate).text.startsWith("Gifts until 2027/"))

        // Birthday gift holds 200 points: the tote bag (150) can be had, the thermos (300) not.
        activities[0].performClick()
        // The same RecyclerView is reused, so the adapter's class changing is what marks the
        // switch from activities to gifts.
        idleUntil { list.adapter is RewardPointGiftListAdapter }
        var gifts = list.rows()
        assertEquals(listOf("Exchange", "Not enough points"), gifts.map { it.findViewById<TextView>(R.id.reward_can_exchange_text).text.toString() })

        // The unaffordable thermos is clicked first. The wait below then passes only because of
        // the tote bag's click.
        gifts[1].findViewById<TextView>(R.id.reward_can_exchange_text).performClick()
        gifts[0].findViewById<TextView>(R.id.reward_can_exchange_text).performClick()
        // Waits for both the toast and userPoint reaching 50, which is 200 points minus the tote
        // bag's 150.
        idleUntil { ShadowToast.getTextOfLatestToast() != null && (list.adapter as RewardPointGiftListAdapter).userPoint == 50 }
        assertEquals("Tote bag is yours", ShadowToast.getTextOfLatestToast())
        // Rows are read again because the exchange rebinds them with the new point total.
        gifts = list.rows()
        // 50 points are left: neither gift can be had any more.
        assertEquals(listOf("Not enough points", "Not enough points"), gifts.map { it.findViewById<TextView>(R.id.reward_can_exchange_text).text.toString() })
    }
}
