/*
 * Starts BrivaNorSettingActivity with a member id already stored and taps logout. It checks the
 * confirmation dialog's message against the string resource, then confirms. It waits until
 * LoginChecker reports no session and expects MainActivity to be started. The member id is written
 * with commit before the activity is built, so it is in preferences when the page starts.
 */
package com.torlanix.settings

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.AppConfig
import com.torlanix.R
import com.torlanix.brivanor.BrivaNorSettingActivity
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.idleUntil

/** The member settings page in its activity: logging out asks first, then ends the session and opens the main page. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @Test
    fun confirmedLogoutEndsTheSessionAndOpensTheMainPage() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // The preferences file and key are the ones the member id is read from. commit makes the
        // write finish before the page is built.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.member", android.content.Context.MODE_PRIVATE)
        prefs.edit().putLong("com.login.member.member.id", 9001).commit()
        val activity = Robolectric.buildActivity(BrivaNorSettingActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.settings_logout).performClick()
        // The latest dialog is the one the logout click opened, and the cast fails if it is not an
        // AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.settings_logout_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // The positive button is the confirmation, and the session ends only after it is clicked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The logout may complete on later main-thread work, so the check polls.
        idleUntil { !security.LoginChecker.isLoggedIn() }
        assertTrue(!security.LoginChecker.isLoggedIn())
        assertEquals("com.torlanix.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
