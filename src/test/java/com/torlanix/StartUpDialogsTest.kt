/*
 * Robolectric tests that drive MainActivity through its start-up dialogs. Each test finds the
 * dialog on screen, presses its positive button, then idles the main looper with idleUntil until
 * the next dialog shows. The tests check that the announcement comes before the notification
 * request, and that a request queued when the page is paused and resumed still shows, with or
 * without a forced login first. They also check that a member on a listed version is logged out to
 * the login page. System properties and the login session are set inside try blocks and always
 * cleared in finally, so the next test starts clean.
 */
package com.torlanix

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Looper
import com.torlanix.module.login.LoginMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.idleUntil

/**
 * The main page's start-up dialogs through its queue: the shop's announcement, then the notification request;
 * the forced logout of a member on a version the shop lists.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpDialogsTest {
    /**
     * Only a dialog that is still showing counts, so a dismissed one reads as null and the
     * idleUntil conditions wait for the next one.
     */
    private fun shown(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

    @Test
    fun theAnnouncementComesFirstThenTheNotificationRequestAsksOnce() {
        val app = RuntimeEnvironment.getApplication()
        // Turning notifications off makes the notification request due; with them on, only the
        // announcement would be queued.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { shown() != null }
        assertEquals("Maintenance", shadowOf(shown()).title)
        shown()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The wait matches on the title, not just any shown dialog, so the announcement still on
        // screen cannot satisfy it.
        idleUntil { shown()?.let { shadowOf(it).title } == main.getString(R.string.post_notification_title) }
        shown()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the click's permission request run before lastRequestedPermission is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        // The stored flag records that the request was made, which is what keeps it from asking a
        // second time.
        assertTrue(main.appPreferences.getBoolean("com.torlanix.reuqest.post.notification.permission", false))
    }

    @Test
    fun aDialogQueuedOnReturningToTheMainPageStillShows() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        idleUntil { shown() != null }
        shown()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // notifications switched off while the member was away: the request is queued on the return
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // A pause then resume stands for the member coming back to the page, which is when the
        // request gets queued.
        controller.pause().resume()
        idleUntil { shown()?.let { shadowOf(it).title } == main.getString(R.string.post_notification_title) }
        assertEquals(main.getString(R.string.post_notification_title), shown()?.let { shadowOf(it).title })
    }

    @Test
    fun afterTheForcedLoginADialogQueuedOnTheReturnStillShows() {
        // The property must be set before the activity is built, because the login is decided
        // during setup.
        System.setProperty("torlanix.forceLogin", "true")
        try {
            val app = RuntimeEnvironment.getApplication()
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val main = controller.get()
            // the login opens first, then the announcement
            idleUntil { shown() != null }
            // The login page was started, and the announcement still showed afterwards.
            assertTrue(shadowOf(app).nextStartedActivity != null)
            shown()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            // back from the login with notifications off: the request is queued on the return
            shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
            controller.pause().resume()
            idleUntil { shown()?.let { shadowOf(it).title } == main.getString(R.string.post_notification_title) }
            assertEquals(main.getString(R.string.post_notification_title), shown()?.let { shadowOf(it).title })
        } finally {
            System.clearProperty("torlanix.forceLogin")
        }
    }

    @Test
    fun aMemberOnAVersionTheShopListsIsLoggedOutToTheLogin() {
        // The version name and the logged-in member must both be in place before setup, which runs
        // the version check.
        System.setProperty("torlanix.versionName", "2.10.0")
        try {
            support.logIn("tok-9001", 9001)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idleUntil { shown()?.let { shadowOf(it).title } == main.getString(R.string.force_logout_title) }
            assertEquals("Please log in again.", shadowOf(shown()).message)
            shown()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(security.LoginChecker.isLoggedIn())
            assertEquals(LoginMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        } finally {
            System.clearProperty("torlanix.versionName")
            support.logOut()
        }
    }
}
