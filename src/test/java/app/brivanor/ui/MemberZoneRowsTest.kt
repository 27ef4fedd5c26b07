/*
 * Runs BrivaNorFragmentV3 in a plain FragmentActivity and checks the rows it builds from the
 * server's data: the dashboard grid, loyalty info, promotion row, header photo and favourite
 * store. Each test runs as member 9001 unless it logs in as another member before launch. launch
 * waits for the member-zone items, lays the RecyclerView out on a tall fixed size and returns its
 * child views. holder then picks the first child whose view holder has a given class.
 */
package app.brivanor.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.feature.ConfigSwitch
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import support.idleUntil

/** The member zone's dashboard, loyalty-info and promotion rows, for member 9001, against the stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class MemberZoneRowsTest {
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: BrivaNorFragmentV3

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // Points the login check back at the stored member, since the interceptor's lambda is
        // shared and another test may replace it.
        com.torlanix.base.router.LoginInterceptor.isLoggedIn = { security.LoginChecker.isLoggedIn() }
        support.logIn("tok-9001", 9001)
    }

    @After
    fun logOut() {
        // ConfigSwitch.enabled is global and the promotion tests turn it on, so it is turned off
        // again after each test.
        ConfigSwitch.enabled = false
        support.logOut()
    }

    private fun launch(): List<View> {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.content_frame })
        fragment = BrivaNorFragmentV3()
        activity.supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment).commitNow()
        idleUntil { fragment.adapter.items.any { it is app.memberzoneitem.BrivaNorItemData } }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_list)
        // The tall measure lets rows below a screenful be laid out as children, so holder can find
        // them.
        list.measure(1080, 100000)
        list.layout(0, 0, 1080, 100000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Each child is mapped back to its view holder through the list; first throws when no row of
     * that holder class is shown.
     */
    private fun List<View>.holder(type: Class<*>) = first { type.isInstance(fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_list).getChildViewHolder(it)) }

    @Test
    fun dashboardShowsTheShopsShortcutsAndOpensTheirPages() {
        val row = launch().holder(DashboardViewHolder::class.java)
        val grid = row.findViewById<androidx.gridlayout.widget.GridLayout>(R.id.dashboard_container)
        val titles = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        // Member cards, e-vouchers and trades history are on in the shop's display settings; the wallet is off.
        assertEquals(listOf("Member cards", "My coupons", "E-vouchers", "Browse history", "Messages", "Trades history"), titles)
        // Six shortcuts in four columns fill two rows: four in the first row and two in the
        // second.
        assertEquals(4, grid.columnCount)
        assertEquals(2, grid.rowCount)

        // Children are taken by index in the titles' order, so 0 is Member cards, 1 is My coupons,
        // 2 is E-vouchers and 5 is Trades history.
        grid.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        grid.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("com.torlanix.module.coupon.uiv2.CouponMainActivityV2", shadowOf(activity).nextStartedActivity.component!!.className)

        // E-vouchers and Trades history open their web pages by their routes.
        grid.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        // The e-voucher shortcut replaces the content fragment instead of starting an activity.
        // Its web page's URL ends with the route and shopId 2.
        val vouchers = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as com.torlanix.brivanor.v2.virtualproduct.VirtualProductWebViewFragment
        assertEquals(true, shadowOf(vouchers.getWebView()).lastLoadedUrl.endsWith("/V2/VirtualProduct/EVoucherList?shopId=2"))
        grid.getChildAt(5).performClick()
        ShadowLooper.idleMainLooper()
        val page = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as com.torlanix.web.TradesHistoryWebFragment
        assertEquals(true, shadowOf(page.getWebView()).lastLoadedUrl.endsWith("/V2/TradesOrder/TradesOrderList?shopId=2"))
    }

    @Test
    fun loyaltyInfoShowsTheDefaultCardsPointsAndOpensThem() {
        launch()
        // The member info names the default card; its detail gives its points.
        idleUntil { fragment.viewModel.memberLiveData.value?.memberPersonalInfoWrapper?.point != null }
        // Once the member info carries points, refreshBrivaNor rebuilds the rows. The list is then
        // laid out again, so the loyalty card shows them.
        fragment.refreshBrivaNor()
        assertEquals("2900000090017", fragment.viewModel.memberLiveData.value!!.memberPersonalInfoWrapper.selectedCard!!.code)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_list)
        list.measure(1080, 100000)
        list.layout(0, 0, 1080, 100000)
        val info = (0 until list.childCount).map { list.getChildAt(it) }.holder(MemberCardViewHolder2::class.java)
        // The 1205 points are shown with a thousands separator and the unit.
        assertEquals("1,205 points", info.findViewById<TextView>(R.id.loyalty_point).text.toString())
        assertEquals("Taipei Main", info.findViewById<TextView>(R.id.fav_store_name).text.toString())

        info.findViewById<View>(R.id.loyalty_point_title).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("com.torlanix.brivanor.v2.loyaltypoint.JaltaDexActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun crmMembersPromotionRowOpensThePromotionEnginePage() {
        // ConfigSwitch is turned on before launch, and the test waits for a PromotionData item
        // before looking for its row.
        ConfigSwitch.enabled = true
        launch()
        idleUntil { fragment.adapter.items.any { it is items.PromotionData } }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_list)
        list.measure(1080, 100000)
        list.layout(0, 0, 1080, 100000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.holder(PromotionViewHolder::class.java)
        val name = row.findViewById<TextView>(R.id.member_common_item_title)
        assertEquals("Buy 2 get 10% off", name.text.toString())

        // Member 9001's listed promotion is a promotion-engine one, so tapping it starts
        // PromoteActivity rather than opening a fragment.
        name.performClick()
        ShadowLooper.idleMainLooper()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.torlanix.module.promotion.ui.v3.PromoteActivity", opened.component!!.className)
    }

    @Test
    fun aClassicMembersPromotionRowOpensThePromotionPage() {
        // member 9003's card is the Classic one: the stand-in lists it the shop's promotion for Classic cards first,
        // which is no promotion-engine one
        support.logIn("tok-9003", 9003)
        ConfigSwitch.enabled = true
        launch()
        idleUntil { fragment.adapter.items.any { it is items.PromotionData } }
        val name = rows().holder(PromotionViewHolder::class.java).findViewById<TextView>(R.id.member_common_item_title)
        assertEquals("Classic members: 5% off", name.text.toString())

        name.performClick()
        ShadowLooper.idleMainLooper()
        // A promotion of the other kind opens PromotionDetailFragment in the content frame instead
        // of starting an activity.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is com.torlanix.module.promotion.ui.v1.PromotionDetailFragment)
    }

    /**
     * Lays the list out again and returns its current children, so rows that appear after launch's
     * first layout can be found.
     */
    private fun rows(): List<View> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_list)
        list.measure(1080, 100000)
        list.layout(0, 0, 1080, 100000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun headersPhotoPopupTakesTheEditedPhotoThenRemovesItAfterTheMemberConfirms() {
        launch()
        idleUntil { fragment.viewModel.memberLiveData.value != null }
        // The V3 header: the member's name, and without a photo the name's initial.
        var header = rows().holder(MemberCardViewHolder3::class.java)
        assertEquals("Mei Lin", header.findViewById<TextView>(R.id.member_name).text.toString())
        // Without a photo the header shows the name's first letter, "M" from "Mei Lin", in place
        // of the image.
        assertEquals("M", header.findViewById<TextView>(R.id.member_name_first).text.toString())

        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        // Writes a small file into the cache directory; its Uri goes into the result under
        // arg_photo_uri.
        val photo = java.io.File(application.cacheDir, "edited.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The photo editor hands back the edited photo: it goes to the photo store.
        app.brivanor.PhotoPickerResultCallback(3, fragment.getPhotoHelper()).onActivityResult(
            androidx.activity.result.ActivityResult(android.app.Activity.RESULT_OK, android.content.Intent().putExtra("arg_photo_uri", android.net.Uri.fromFile(photo))),
        )
        // Waits until the repository's member wrapper holds a non-empty avatar URL, then idles so
        // the header rebinds with the photo.
        idleUntil { fragment.viewModel.repo.memberWrapper.memberPersonalInfoWrapper.avatarUrl.isNotEmpty() }
        ShadowLooper.idleMainLooper()

        // The header's photo popup: with a photo, its delete asks first.
        header = rows().holder(MemberCardViewHolder3::class.java)
        assertEquals(View.GONE, header.findViewById<View>(R.id.member_name_first).visibility)
        header.findViewById<View>(R.id.member_photo_edit_area).performClick()
        // The popup is a plain Dialog, so it is read through ShadowDialog rather than the fragment
        // manager. Its delete button opens the confirmation.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        ShadowLooper.idleMainLooper()
        val confirm = activity.supportFragmentManager.findFragmentByTag("com.torlanix.dialogs.alertDialog") as androidx.fragment.app.DialogFragment
        (confirm.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        // The success toast and the empty avatar URL show that the delete ran and cleared the URL
        // the repository holds.
        assertEquals(activity.getString(R.string.member_zone_delete_photo_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("", fragment.viewModel.repo.memberWrapper.memberPersonalInfoWrapper.avatarUrl)
    }

    @Test
    fun favouriteStoreOpensTheStoresDetailPage() {
        val info = launch().holder(MemberCardViewHolder2::class.java)
        info.findViewById<View>(R.id.fav_store_name).performClick()
        ShadowLooper.idleMainLooper()
        val page = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
        // The favourite store opens the store detail fragment in the content frame. When no
        // fragment is there, the !! fails the test.
        assertEquals("com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment", page!!.javaClass.name)
    }
}
