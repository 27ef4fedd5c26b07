/*
 * Exercises the phone step of the third-party login. screen configures networking, swaps
 * LoginThirdPartyPhoneVerifyFragment into the login screen with a token argument, and submits a
 * phone number. The first test confirms the dialog that follows for a new number and checks that
 * the phone and token reach the SMS step. The second checks that the server's message is shown for
 * a number that is already registered.
 */
package com.torlanix.module.login.fragments

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.config.AppConfig
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import support.idleUntil

/** The third-party login's phone verification against the stand-in: the phone check, then the register call's answer. */
@RunWith(RobolectricTestRunner::class)
class LoginThirdPartyPhoneVerifyFragmentTest {
    private fun screen(phone: String): Pair<LoginMainActivity, LoginThirdPartyPhoneVerifyFragment> {
        // There is no @Before in this class, so each screen call configures networking itself
        // before any activity is built.
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        // The token travels in the fragment's arguments; the first test checks that it arrives
        // unchanged in the next step's arguments.
        val fragment = LoginThirdPartyPhoneVerifyFragment().apply { arguments = Bundle().apply { putString("token", "member-system-2") } }
        // replace drops whatever first step the login screen put in content_frame, so only this
        // fragment is shown.
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        fragment.phoneVerifyView.numberInput.setText(phone)
        fragment.submitButton.performClick()
        return activity to fragment
    }

    @Test
    fun newNumberConfirmedGoesOnToTheSmsVerification() {
        // A random "09" plus 8 digits gives a number the backend has not registered, so the
        // confirmation dialog appears instead of an error.
        val phone = "09" + (10_000_000..99_999_999).random()
        val (activity, _) = screen(phone)
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content_frame) is LoginChecksumFragment }

        val step = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(step is LoginChecksumFragment)
        // The checksum step receives the number under "phoneNumber", exactly as it was typed.
        assertEquals(phone, step!!.arguments?.getString("phoneNumber"))
        assertEquals("member-system-2", step.arguments?.getString("token"))
    }

    @Test
    fun membersNumberShowsTheServersMessage() {
        // 912345678 is the phone number the password login uses, so the register check reports it
        // as taken.
        screen("912345678")
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("This phone number is already registered",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)?.text.toString())
    }
}
