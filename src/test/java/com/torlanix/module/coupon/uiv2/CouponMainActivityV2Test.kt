/*
 * Exercises the coupon main screen and the screens around it under Robolectric. logIn sets up the
 * network, logs in or out, and stores the member id in the preferences. The local idleUntil
 * advances the main looper's clock in 50 ms steps and sleeps between rounds, for up to ten
 * seconds. One test reaches the screen from the point page's button. Another drives collecting
 * through CouponListPresenter, first logged out and then logged in on the same view model. A third
 * uses an offline coupon through CollectedCouponPresenter and checks its code on screen and in the
 * clipboard. The last checks the coupon module's registration and its detail route. Assertions
 * mostly read view-model state rather than views.
 */
package com.torlanix.module.coupon.uiv2

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import app.config.AppConfig
import app.coupon.model.ButtonStyle
import app.coupon.model.CouponErrorState
import app.coupon.state.CouponUiState
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The coupon main screen against the backend stand-in (stubs/server): the shop's e-coupons 501
 * (offline, held by member 9001), 502 (ended), 503 (free shipping) and 504 (for tier 5 only).
 */
@RunWith(RobolectricTestRunner::class)
class CouponMainActivityV2Test {
    /** Logs member [memberId] in with [token], or logs out when [token] is null (the cookies outlive a test). */
    private fun logIn(token: String?, memberId: Long) {
        val app = RuntimeEnvironment.getApplication()
        NetworkSetup.init(AppConfig, app)
        if (token == null) support.logOut() else support.logIn(token)
        // Logged out, the id stored is -1. commit writes synchronously, before any activity reads
        // it.
        app.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE).edit()
            .putLong("com.login.member.member.id", memberId).commit()
    }

    /**
     * Unlike a plain idle, idleFor moves the looper clock forward, so delayed posts also run.
     * After ten seconds it returns with the condition false, leaving the assertions to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun thePointPagesButtonOpensTheMembersCouponsBesideTheShopsCoupons() {
        logIn("tok-9001", 9001)
        val points = Robolectric.buildActivity(CouponPointExchangeListActivity::class.java).setup().get()
        // Expects the point page laid out as content, ScrollView, LinearLayout, with a Button
        // first. Any other layout breaks these casts.
        val page = (points.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView).getChildAt(0) as LinearLayout
        (page.getChildAt(0) as Button).performClick()
        // The main screen is built from this recorded intent, so its extras decide the opening tab
        // checked below.
        val intent = shadowOf(points).nextStartedActivity
        assertEquals(CouponMainActivityV2::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(CouponMainActivityV2::class.java, intent).setup().get()
        // Both view models load separately, so the wait covers both lists.
        idleUntil { activity.myCouponViewModel.coupons.value.isNotEmpty() && activity.couponListViewModel.couponItems.value.isNotEmpty() }
        // Opened on the collected tab: the member's own coupon; the shop's tab leaves it out.
        assertEquals(listOf("NT\$100 off"), activity.myCouponViewModel.coupons.value.map { it.name })
        assertEquals(com.torlanix.base.router.args.coupon.CouponMainTabEnum.CollectedCouponList, activity.couponMainViewModel.selectedPage)
        val shop = activity.couponListViewModel.couponItems.value
        // The shop's list holds neither 501, which this member holds, nor the ended 502.
        assertEquals(listOf("Free shipping", "Gold+ gift NT\$300"), shop.map { it.coupon.title })
        // 504 is for another tier: shown, but it can't be collected.
        assertEquals(listOf(ButtonStyle.Primary, ButtonStyle.Disable), shop.map { it.coupon.buttons.single()!!.style })
        // Two filter groups times two gives four expected options.
        assertEquals(listOf("Channel", "Sort").size * 2, activity.couponListViewModel.filterOptions.value.size)
    }

    @Test
    fun aCouponIsCollectedOnceAndALoggedOutMemberIsSentToLogIn() {
        // A null token logs out, and the stored id becomes -1.
        logIn(null, -1)
        val activity = Robolectric.buildActivity(CouponMainActivityV2::class.java).setup().get()
        val viewModel = activity.couponListViewModel
        // Waits until the first load has finished, not merely started.
        idleUntil { viewModel.hasInitialized && !viewModel.loading.value }
        // Logged out: a Take asks for the login page instead of collecting.
        assertEquals(listOf("NT\$100 off", "Free shipping", "Gold+ gift NT\$300"), viewModel.couponItems.value.map { it.coupon.title })
        // The presenter gets no-op callbacks; FilterLauncherAdapter wraps the activity's filter
        // view model.
        val presenter = app.coupon.list.CouponListPresenter(activity, viewModel, FilterLauncherAdapter(activity.filterViewModel), {}, {})
        presenter.moveItem(503, 2, app.coupon.model.CouponAction.Take)
        // Checked without waiting: the logged-out refusal is already set when moveItem returns.
        assertEquals(CouponUiState.CouponLoadError(503), viewModel.uiState.value)

        // The same activity, view model and presenter carry on, now logged in as 9002.
        logIn("tok-9002", 9002)
        presenter.moveItem(503, 2, app.coupon.model.CouponAction.Take)
        // Both conditions are needed: the state must be CouponLoaded and the collect request
        // finished.
        idleUntil { viewModel.uiState.value is CouponUiState.CouponLoaded && !viewModel.loading.value }
        val collected = (viewModel.uiState.value as CouponUiState.CouponLoaded).errorState as CouponErrorState.CouponGiftInfo
        assertEquals(Pair(503L, 9002503L), Pair(collected.couponId, collected.couponCodeId))
        // Collected coupons leave the shop's list; collecting again is refused.
        assertTrue(viewModel.couponItems.value.none { it.coupon.couponId == 503L })
        // The repository is called directly in runBlocking, so the server's answer to a second
        // collect is read without the UI state.
        val again = runBlocking { viewModel.repo.collectCoupon(503) }
        assertEquals(CouponErrorState.CouponErrorMessage("Already collected"), again.errorState)
    }

    @Test
    fun anOfflineCouponIsUsedAtItsStoreWithItsUseCode() {
        logIn("tok-9001", 9001)
        val activity = Robolectric.buildActivity(CouponMainActivityV2::class.java).setup().get()
        val mine = activity.myCouponViewModel
        // Loads the member's coupons explicitly rather than relying on the screen's own load.
        mine.fetchMyCoupons()
        idleUntil { mine.coupons.value.isNotEmpty() }
        // single() requires that member 9001 holds exactly one coupon.
        mine.useCoupon(mine.coupons.value.single())
        // Using an offline coupon produces a dialog state rather than starting a page directly.
        idleUntil { mine.dialogState.value != null }
        val dialog = mine.dialogState.value as coupondialog.CouponDialogState.UseOfflineCoupon
        assertEquals(model.CloseResult("Taipei Main", "1 Zhongxiao W. Rd"), dialog.closeResult)

        val presenter = coupon.CollectedCouponPresenter(activity, mine, FilterLauncherDelegate(activity.filterViewModel), {})
        presenter.useOffline(dialog)
        // useOffline only records the start; the use page is built from that intent.
        val intent = shadowOf(activity).nextStartedActivity
        val use = Robolectric.buildActivity(com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity::class.java, intent).setup().get()
        val code = use.codeView.findViewById<android.widget.TextView>(app.startup.R.id.exchange_code)
        idleUntil { code.text.isNotEmpty() }
        assertEquals("P9001-501", code.text.toString())
        // Clicking the code's button must put the same code on the clipboard.
        use.codeView.findViewById<android.view.View>(app.startup.R.id.exchange_code_button).performClick()
        val clipboard = use.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("P9001-501", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theCouponModuleRegistersAtStartWithItsRoutes() {
        // The module list must contain exactly one CouponModuleProvider.
        val module = modules.ApplicationEnv.moduleApplications.filterIsInstance<coupon.entry.CouponModuleProvider>().single()
        assertEquals(RuntimeEnvironment.getApplication().packageName, module.packageName)
        assertTrue(app.coupon.component.CouponComponentHolder.couponComponent is app.coupon.component.CouponComponentImpl)
        assertEquals(CouponMainActivityV2::class.java.name, module.getMainActivityName())
        // A bare AppCompatActivity launches the route, so whatever it starts is recorded on it.
        val from = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        app.routes.RouteFactory.createCouponDetailRoute(501, 0, "test").navigate(from, null)
        assertEquals(com.torlanix.module.coupon.ui.detail.CouponDetailActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)
    }
}
