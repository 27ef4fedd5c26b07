/*
 * Drives VerifyCodeFragment inside MemberCardManagerActivity under Robolectric. Each test starts
 * with the network layer set up and member 9001 logged in, and the login is cleared afterwards.
 * One test clicks resend, waits for the sent toast and the countdown, then submits a wrong code
 * and waits for the invalid warning. The other test switches to member 9004. It sends a code,
 * expires it through the API host's phone verify-code endpoint, and submits that real code. It
 * then expects the expired popup, whose positive button sends a fresh code. Every click's outcome
 * is awaited with idleUntil before it is asserted.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import support.idleUntil
import android.os.Looper
import android.view.View
import app.config.AppConfig
import app.startup.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The forgotten-card verify code step against the backend stand-in, as member 9001. */
@RunWith(RobolectricTestRunner::class)
class VerifyCodeFragmentTest {
    @After
    fun logOut() {
        // CookieInterceptor keeps its cookies for the process: the next test starts without this member.
        support.logOut()
    }

    @Before
    fun setUp() {
        // Runs before logIn so the login goes through a configured network layer, and before any
        // activity is built.
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // Every test starts as 9001; anExpiredCodeOffersToSendANewOne logs in again on top of this
        // as 9004.
        support.logIn("tok-9001")
    }

    @Test
    fun resendSendsTheCodeAndAWrongCodeShowsTheInvalidWarning() {
        val activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val fragment = VerifyCodeFragment()
        // commitNow attaches the fragment synchronously, so its binding exists before the clicks
        // below.
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()

        fragment.binding.resendVerifyCodeBtn.performClick()
        val sent = activity.getString(R.string.forget_member_card_verify_code_sent)
        idleUntil { ShadowToast.getTextOfLatestToast() == sent }
        // The awaited condition is asserted again, so a wait that ran out fails here with the
        // toast text actually shown.
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, fragment.binding.verifyCodeCountdownTimer.visibility)

        // A one-character code cannot match the code just sent, so the next step must reject it as
        // invalid, not as expired.
        fragment.binding.verifyCodeField.setText("x")
        fragment.binding.nextStepBtn.performClick()
        idleUntil { fragment.binding.verifyCodeInvalidText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.binding.verifyCodeInvalidText.visibility)
    }

    @Test
    fun anExpiredCodeOffersToSendANewOne() {
        // member 9004 (phone 955123456): no other test sends it codes, under the shop's limit of three
        support.logIn("tok-9004")
        val activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val fragment = VerifyCodeFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        // The localized text is read first, so the wait compares against exactly what the fragment
        // would toast.
        val sent = activity.getString(R.string.forget_member_card_verify_code_sent)
        fragment.binding.resendVerifyCodeBtn.performClick()
        // The send must complete before the expire call, or there would be no code on record for
        // the phone to expire.
        idleUntil { ShadowToast.getTextOfLatestToast() == sent }

        // five minutes on, the code texted to the phone has expired
        val code = java.net.URL("http://${AppConfig.getApiServerHostName()}/stub/phone/verify-code/expire?phone=955123456")
            .readText().substringAfter("\"Data\":\"").substringBefore('"')
        // The code is the JSON text between "Data":" and the next quote. It is right but expired,
        // which must lead to the popup rather than the invalid warning.
        fragment.binding.verifyCodeField.setText(code)
        fragment.binding.nextStepBtn.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("VerifyCodeExpiredPopup") != null }
        // Expired and invalid are separate outcomes: the invalid text stays GONE when the popup
        // appears.
        assertEquals(View.GONE, fragment.binding.verifyCodeInvalidText.visibility)

        // Clearing the earlier sent toast means the wait below can only pass on a toast raised by
        // the popup's button.
        ShadowToast.reset()
        // The popup is looked up by the same tag the wait used; its dialog is cast to AlertDialog
        // to reach the positive button.
        val popup = activity.supportFragmentManager.findFragmentByTag("VerifyCodeExpiredPopup") as VerifyCodeExpiredPopup
        (popup.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == sent }
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
    }
}
