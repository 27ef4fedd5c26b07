/*
 * Drives the loyalty-point screen in Robolectric. Each test builds JaltaDexActivity, takes the
 * JaltaDexFragment from the content frame and waits until the total-point text is filled, which
 * marks the first load as done. setUp initialises the network clients and logs member 9001 in, and
 * logOut runs after every test so no session carries over to the next one. The list tests measure
 * and lay out the root view at a fixed phone size before reading texts. Card changes go through
 * the switch-card bottom sheet, which opens from the member card layout.
 */
package jaltadex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppConfig
import com.torlanix.R
import com.torlanix.brivanor.v2.loyaltypoint.JaltaDexActivity
import com.torlanix.brivanor.v2.loyaltypoint.JaltaDexFragment
import network.NetworkSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.idleUntil

/** The loyalty-point screen against the stand-in, for member 9001 (balance 415.5 on the Gold card, none on the Classic card). */
@RunWith(RobolectricTestRunner::class)
class LoyaltyPointScreenTest {
    @Before
    fun setUp() {
        // Builds the clients the screen calls from AppConfig and the Robolectric application,
        // before the login step.
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        support.logIn("tok-9001")
    }

    @After
    fun logOut() {
        support.logOut()
    }

    /**
     * Collects, depth first in child order, the text of every shown TextView under root. A
     * ViewGroup adds text only through its children, and a text view is skipped when isShown is
     * false, which includes one under a hidden parent. For example, a layout holding a shown
     * "415.5" and a GONE empty-state text gives ["415.5"].
     */
    private fun texts(root: View): List<String> = when (root) {
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        is TextView -> if (root.isShown) listOf(root.text.toString()) else emptyList()
        else -> emptyList()
    }

    /**
     * Builds the activity and runs it through setup. It then waits until the total-point text is
     * non-empty, so callers can read loyaltyPointView straight away. The cast throws if the
     * content frame holds any other fragment.
     */
    private fun open(): JaltaDexFragment {
        val activity = Robolectric.buildActivity(JaltaDexActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as JaltaDexFragment
        idleUntil { fragment.loyaltyPointView.totalPointText.text.isNotEmpty() }
        return fragment
    }

    @Test
    fun balanceExpiringPointsMovementsAndValidPointsOfTheDefaultCard() {
        val view = open().loyaltyPointView.view
        // lays the pages out as a phone screen would, so the lists bind their rows
        view.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.rootView.layout(0, 0, 1080, 4000)
        val shown = texts(view)
        // containsAll ignores order and extra texts. On failure the message is the full list of
        // shown texts, so a missing label can be spotted.
        assertTrue(shown.toString(), shown.containsAll(listOf("Gold card 2900000090017", "415.5", "380", "Expire on 2027/07/01", "Points record", "Valid points")))
        // newest movement first, with its order; the list ends with its footer once all 3 are in
        assertTrue(shown.toString(), shown.containsAll(listOf("2024/12/14 Store purchase", "+35.5", "Order TS241214B007")))
        // Checks only that both entry labels are shown. No failure message is given here.
        assertTrue(shown.containsAll(listOf("Coupons for points", "Swap points")))
    }

    @Test
    fun aMovementsOrderOpensTheOrdersDetailPage() {
        // the order's route asks for a logged-in member (LoginInterceptor): member 9001's stored id
        com.torlanix.base.router.LoginInterceptor.isLoggedIn = { security.LoginChecker.isLoggedIn() }
        // Logs in again, this time with the member id as well as the token, replacing the session
        // made in setUp.
        support.logIn("tok-9001", 9001)
        val fragment = open()
        val view = fragment.loyaltyPointView.view
        view.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.rootView.layout(0, 0, 1080, 4000)
        // Depth-first search that returns the first TextView whose text is exactly the order
        // number, or null.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "Order TS241214B007") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Walks up from the found text through its parents and clicks the first view that has a
        // click listener, since the listener may sit on a row rather than on the text. first
        // throws if no ancestor has one, and also if the text was not found, because the sequence
        // is then empty.
        generateSequence(find(view)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val activity = fragment.requireActivity()
        // The click replaces the fragment in the same activity's content frame. The wait ends once
        // the order detail page is the fragment there.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content_frame) is com.torlanix.web.MyTradesOrderDetailV2Fragment }
        val page = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as com.torlanix.web.MyTradesOrderDetailV2Fragment
        // Only the end of the URL is compared, so the host part is not checked. The shop id comes
        // from AppConfig.
        assertTrue(page.url!!, page.url!!.endsWith("/V2/LoyaltyPoint/TradesOrderDetailRedirect?orderId=TS241214B007&shopId=" + AppConfig.getShopId()))
    }

    @Test
    fun switchingToACardWithoutPointsShowsTheEmptyState() {
        val fragment = open()
        val pointView = fragment.loyaltyPointView
        // Tapping the member card opens the switch sheet as a child fragment tagged
        // SwitchCardBottomSheet.
        pointView.view.findViewById<View>(R.id.member_card_layout).performClick()
        idleUntil { fragment.childFragmentManager.findFragmentByTag("SwitchCardBottomSheet")?.view != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("SwitchCardBottomSheet")!!
        // Every child of the sheet's root is cast to TextView, so any other kind of child would
        // fail the cast. The card is picked by its exact label.
        val classic = (sheet.requireView() as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) as TextView } }
            .first { it.text == "Classic card 2900000090024" }
        classic.performClick()
        // Waits for the picked card to reload. "0" is the balance shown for a card without points.
        idleUntil { pointView.totalPointText.text == "0" }

        assertEquals("0", pointView.totalPointText.text.toString())
        assertTrue(pointView.view.findViewById<View>(R.id.member_loyalty_point_empty_text).isShown)
    }

    /** Opens the switch sheet from the card and taps [card] in it. */
    private fun pickCard(fragment: JaltaDexFragment, card: String) {
        // Reaches the sheet through the point view's switchCardSheet reference rather than by tag.
        // It returns right after the click, so callers must wait for the new balance themselves.
        val pointView = fragment.loyaltyPointView
        pointView.view.findViewById<View>(R.id.member_card_layout).performClick()
        idleUntil { pointView.switchCardSheet?.view != null }
        val sheet = pointView.switchCardSheet!!.requireView() as ViewGroup
        (0 until sheet.childCount).map { sheet.getChildAt(it) as TextView }.first { it.text == card }.performClick()
    }

    @Test
    fun switchingBackToACardWithPointsHidesTheEmptyState() {
        // Goes Classic then Gold, waiting for each balance in turn, so the second pick starts from
        // the empty state and must clear it.
        val fragment = open()
        val pointView = fragment.loyaltyPointView
        pickCard(fragment, "Classic card 2900000090024")
        idleUntil { pointView.totalPointText.text == "0" }
        pickCard(fragment, "Gold card 2900000090017")
        idleUntil { pointView.totalPointText.text == "415.5" }

        assertEquals("415.5", pointView.totalPointText.text.toString())
        assertFalse(pointView.view.findViewById<View>(R.id.member_loyalty_point_empty_image).isShown)
        assertTrue(pointView.view.findViewById<View>(R.id.member_loyalty_point_recoding_layout).isShown)
    }
}
