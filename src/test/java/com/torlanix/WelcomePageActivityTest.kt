package com.torlanix

import android.os.Looper
import app.config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.views.NyBottomNavigationView
import android.content.DialogInterface
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment

/** The launcher: NyApp from the manifest, the welcome page's server calls (stand-in), then on. */
@RunWith(RobolectricTestRunner::class)
class WelcomePageActivityTest {
    private val shopId = AppConfig.shopId

    @After
    fun restore() {
        AppConfig.shopId = shopId
    }

    private fun launch(): ActivityController<WelcomePageActivity> {
        val controller = Robolectric.buildActivity(WelcomePageActivity::class.java).setup()
        val activity = controller.get()
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline && !activity.isFinishing &&
            activity.findViewById<android.view.View>(R.id.offline_view) == null &&
            ShadowAlertDialog.getLatestAlertDialog() == null
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return controller
    }

    @Test
    fun launcherStartsMainActivityOnceTheShopIsOnline() {
        val activity = launch().get()
        val next = shadowOf(activity).nextStartedActivity
        assertNotNull("the welcome page started nothing", next)
        assertEquals("com.torlanix.MainActivity", next.component?.className)
        assertTrue(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false))
        assertTrue(activity.isFinishing)
        // the ordered start-up tasks ran before the hand-off: the shop's external-browser list is kept
        assertEquals(listOf("https://line.me/", "https://www.facebook.com/"), AppConfig.externalBrowserList)
        // the main page it hands on to: home tab in the content frame, the bottom navigation shown
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view).isShown)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is ShopMainFragmentV2)
    }

    /** Builds the main page and idles until its start-up checks have answered (a dialog, or 3 s). */
    private fun main(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < deadline && ShadowAlertDialog.getLatestAlertDialog() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return main
    }

    @Test
    fun mainPageOfAShopThatSwitchedTheAppOffOnlyLeaves() {
        AppConfig.shopId = 3 // the stand-in reports the app disabled for this shop
        val main = main()
        // the shop's announcement may show beside it, in either order: wait for the app-off notice
        val message = main.getString(R.string.app_disabled_message)
        fun notice() = ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .firstOrNull { shadowOf(it).message == message }
        val deadline = System.currentTimeMillis() + 3_000
        while (notice() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val dialog = notice()!!
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun mainPageLeavesOnTheSecondBackPressOnly() {
        val main = main()
        ShadowAlertDialog.getLatestAlertDialog()?.dismiss()
        main.onBackPressed()
        assertEquals(main.getString(R.string.leaving_app), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun offlinePageWhenTheServerDoesNotAnswer() {
        AppConfig.shopId = 404 // no such shop: the stand-in refuses the welcome calls
        val activity = launch().get()
        assertNotNull(activity.findViewById(R.id.offline_view))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun closedShopGetsTheServersNoticeAndNoMainPage() {
        AppConfig.shopId = 3 // disabled in the stand-in's shop data
        val activity = launch().get()
        val notice = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull("no notice shown", notice)
        assertEquals("Closed Shop is closed for now.", shadowOf(notice).message)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlinePageWithoutNetworkAndNoServerCall() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(null)
        AppConfig.shopId = 3 // a call would bring the closed shop's notice
        val activity = launch().get()
        assertNotNull(activity.findViewById(R.id.offline_view))
        // the dialog is the offline page's own, not the closed shop's notice
        assertEquals(activity.getString(R.string.welcome_not_connect), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }
}
