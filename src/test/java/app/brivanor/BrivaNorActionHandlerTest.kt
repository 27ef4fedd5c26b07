/*
 * Hosts BrivaNorFragmentV3 in a bare FragmentActivity with a logged-in member and waits until the
 * member-zone rows are in the adapter. Each test then taps rows by their title and checks what
 * follows: the activity started, the dialog or fragment shown, or the action the view model posts.
 * setUp opens the zone as member 9001, a test may open it again as another member, and logOut
 * clears the session afterwards.
 */
package app.brivanor

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import support.idleUntil

/** The member zone's rows, as the shop sets them, open what BrivaNorActionHandler says. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorActionHandlerTest {
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: BrivaNorFragmentV3

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // The login state is the stored member (another test may have swapped the seam).
        com.torlanix.base.router.LoginInterceptor.isLoggedIn = { security.LoginChecker.isLoggedIn() }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container gets the id that the fragment transactions and findFragmentById use.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.content_frame })
        open("tok-9001", 9001)
    }

    private fun open(token: String, memberId: Long) {
        // The member is logged in before the fragment is created, so the fragment's first load
        // runs as this member. A second call replaces the fragment already shown.
        support.logIn(token, memberId)
        fragment = BrivaNorFragmentV3()
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        // Waits until a BrivaNorItemData is in the adapter, so the load has delivered rows before
        // any tap looks for them.
        idleUntil { fragment.adapter.items.any { it is app.memberzoneitem.BrivaNorItemData } }
    }

    @After
    fun logOut() {
        // CookieInterceptor keeps its cookies for the process: the next test starts without this member.
        support.logOut()
    }

    private fun tap(title: String) {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_list)
        // The tall measure lets the list lay out its rows as child views, so childCount covers
        // more than a screenful.
        list.measure(1080, 100000)
        list.layout(0, 0, 1080, 100000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // first throws when no row has that title, so a missing row fails the test here.
        val row = rows.first { it.findViewById<TextView?>(R.id.brivanor_item_title)?.text?.toString() == title }
        row.performClick()
        // Idling runs the work the click posted before the assertions read started activities or
        // fragments.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun rowsShowTheShopsItemsAndOpenTheirPages() {
        // An open-card present of the e-coupon kind asks the page to open that e-coupon, and the page opens its detail.
        tap(activity.getString(R.string.brivanor_store_opengift))
        // The open-gift row for member 9001 carries e-coupon id 501.
        assertEquals(BrivaNorViewModelV3.Action.OpenECoupon(501), fragment.viewModel.actionEvent.value)
        // nextStartedActivity takes the intents in order, so each check reads the activity the
        // latest tap started.
        assertEquals("com.torlanix.module.coupon.ui.detail.CouponDetailActivity", shadowOf(activity).nextStartedActivity.component!!.className)

        tap(activity.getString(R.string.set_e_invoice_carrier_btn))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("UpdateEInvoiceCarrierDialog") is com.torlanix.brivanor.einvoicecarrier.UpdateEInvoiceCarrierDialog)

        tap(activity.getString(R.string.brivanor_memberdata))
        assertEquals("com.torlanix.brivanor.BrivaNorSettingActivity", shadowOf(activity).nextStartedActivity.component!!.className)

        tap(activity.getString(R.string.brivanor_loyalty_point))
        assertEquals("com.torlanix.brivanor.v2.loyaltypoint.JaltaDexActivity", shadowOf(activity).nextStartedActivity.component!!.className)

        tap(activity.getString(R.string.action_logout))
        // Here the logout row only asks for confirmation; confirmedLogoutEndsTheSessionAndGoesHome
        // presses its positive button.
        val confirm = activity.supportFragmentManager.findFragmentByTag("com.torlanix.dialogs.alertDialog") as com.torlanix.base.views.dialog.AlertDialogFragment
        assertEquals(activity.getString(R.string.user_confirm_logout), confirm.requireArguments().getString("message"))

        tap(activity.getString(R.string.brivanor_invoice_book))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is com.torlanix.web.MyInvoiceBooksFragment)
    }

    @Test
    fun eInvoiceCarrierSheetSavesAWellFormedCodeOnly() {
        // member 9003 has no carrier code yet
        open("tok-9003", 9003)
        assertFalse(fragment.hasCarrierCode)
        tap(activity.getString(R.string.set_e_invoice_carrier_btn))
        val sheet = activity.supportFragmentManager.findFragmentByTag("UpdateEInvoiceCarrierDialog") as com.torlanix.brivanor.einvoicecarrier.UpdateEInvoiceCarrierDialog
        val dialog = sheet.dialog as androidx.appcompat.app.AlertDialog
        fun field(v: android.view.View): EditText? = v as? EditText
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        // The local field helper recurses through ViewGroups and returns the first EditText it
        // meets depth-first.
        val input = field(dialog.window!!.decorView)!!

        // Without a leading slash the code fails the format check: a toast names the error, the
        // dialog stays open and no code is kept.
        input.setText("ABC1234")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The carrier code format is wrong", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertFalse(fragment.hasCarrierCode)

        // With the slash the code is accepted, hasCarrierCode turns true and the dialog closes.
        input.setText("/ABC1234")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { fragment.hasCarrierCode }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun confirmedLogoutEndsTheSessionAndGoesHome() {
        tap(activity.getString(R.string.action_logout))
        val confirm = activity.supportFragmentManager.findFragmentByTag("com.torlanix.dialogs.alertDialog") as com.torlanix.base.views.dialog.AlertDialogFragment
        (confirm.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The logout call ends, the binding event reaches BrivaNorFragmentObserver: the member is forgotten and the main page opens.
        idleUntil { app.startup.MemberPreferences().id == -1L }
        ShadowLooper.idleMainLooper()
        // Idling again lets the navigation after the logout start MainActivity.
        assertEquals("com.torlanix.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
