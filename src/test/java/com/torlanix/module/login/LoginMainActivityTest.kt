/*
 * Drives LoginMainActivity the way a user would. It finds views inside whichever fragment
 * currently fills content_frame, types into that fragment's last EditText, and taps a Button by
 * its label. passwordStep chains the phone step and the password step, and each test then waits on
 * the main looper for the result. LoginInterceptor.isLoggedIn is a replaceable function. It is
 * saved when the test instance is created, set to the real login check in setUp, and put back in
 * @After. Each test starts with the stored member id key removed.
 */
package com.torlanix.module.login

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import app.config.LoginType
import app.startup.MemberPreferences
import com.torlanix.R
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.nineyirouter.NyRouter
import login.LoginPreferences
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storage.CookieStorage
import analytics.LoginTimer as AnalyticsLoginTimer
import app.cms.AppComponent
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import java.net.URL
import support.idleUntil

/** The phone login against the backend stand-in: member 9001, phone 912345678 (TW), password mei2026. */
@RunWith(RobolectricTestRunner::class)
class LoginMainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so this holds whatever check was installed
     * before this test's setUp replaced it.
     */
    private val seam = LoginInterceptor.isLoggedIn

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        LoginInterceptor.isLoggedIn = { security.LoginChecker.isLoggedIn() } // other tests stand in for it
        // Removing the key means a member id saved by an earlier test cannot make this one start
        // logged in.
        MemberPreferences().preferences!!.edit().remove("com.login.member.member.id").commit()
    }

    /** The login's cookie and member id outlast the test in static holders: the logout leaves the next tests logged out. */
    @After
    fun logOut() {
        // Logging out here clears the login state that earlier tests leave in static holders, so
        // the next test starts logged out.
        AppComponent.getInstance().getLoginManager().logout()
        // The saved check is restored after the logout so that the logout still runs against the
        // real check.
        LoginInterceptor.isLoggedIn = seam
    }

    /**
     * Pre-order walk: the root comes first, then each child's subtree in child order; a view that
     * is not a ViewGroup yields only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * This is the fragment currently shown as the login step. The !! fails if content_frame is
     * empty.
     */
    private fun step(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!

    private fun typeAndTap(activity: FragmentActivity, text: String, button: Int) {
        // requireView throws if the step fragment has no view yet, which is why callers wait for
        // step(activity).view != null first.
        val all = views(step(activity).requireView())
        // The last EditText in pre-order is the one that gets the text, so a step whose input is
        // not its last EditText would receive nothing.
        all.filterIsInstance<EditText>().last().setText(text)
        // The Button is matched by exact label; first throws NoSuchElementException if the step
        // has no button with that text.
        all.filterIsInstance<Button>().first { it.text == activity.getString(button) }.performClick()
    }

    private fun passwordStep(password: String): LoginMainActivity {
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        typeAndTap(activity, "912345678", R.string.login_next)
        // Both conditions are needed: the fragment swap can be visible in the manager before the
        // new fragment has created its view.
        idleUntil { step(activity) is LoginPasswordFragment && step(activity).view != null }
        typeAndTap(activity, password, R.string.login_button)
        return activity
    }

    @Test
    fun memberLogsInWithPhoneAndPasswordAndTheLoginScreenCloses() {
        // mei2026 is the right password for phone 912345678, so this test expects a successful
        // login.
        val activity = passwordStep("mei2026")
        // The login call completes asynchronously, and the screen finishes only after it succeeds.
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.user_login_success), ShadowToast.getTextOfLatestToast())
        assertTrue(LoginInterceptor.isLoggedIn())
        // The auth cookie's value ties the session to member 9001.
        assertEquals("tok-9001", CookieStorage.getInstance(activity).authCookie)
        assertEquals(LoginType.Torlanix, LoginPreferences(activity).getLoginType())
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndStaysLoggedOut() {
        val activity = passwordStep("wrong99")
        // The error text comes from the server's reply, so the test waits for it to reach the view
        // tree.
        idleUntil { views(step(activity).requireView()).any { it is TextView && it.text == "The phone number or password is wrong" } }

        // isShown requires the view and all its ancestors to be visible, so the mere presence of
        // the text in the tree is not enough to pass.
        assertTrue(views(step(activity).requireView()).any { it is TextView && it.isShown && it.text == "The phone number or password is wrong" })
        assertFalse(activity.isFinishing)
        assertFalse(LoginInterceptor.isLoggedIn())
    }

    @Test
    fun newNumberIsVerifiedBySmsThenRegistersAndIsLoggedIn() {
        // This is "09" followed by 8 random digits, for example 0912345678. A fresh 10-digit
        // number makes the flow take the new-number branch (SMS check, then register).
        val phone = "09" + (10_000_000..99_999_999).random()
        // Clearing the value here makes the wait below end only once this run's checksum step has
        // set it again.
        AnalyticsLoginTimer.loginCheckSum = null
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        typeAndTap(activity, phone, R.string.login_next)
        idleUntil { step(activity) is LoginChecksumFragment && AnalyticsLoginTimer.loginCheckSum != null }
        // The verification code is read from the backend's stub endpoint. The two substring calls
        // pull out the value of the JSON field "Data": for {"Data":"1234"} they give 1234.
        val code = URL("http://" + AppConfig.getApiServerHostName() + "/stub/phone/verify-code?phone=" + phone).readText()
            .substringAfter("\"Data\":\"").substringBefore('"')
        typeAndTap(activity, code, R.string.login_checksum_verify)
        idleUntil { step(activity) is LoginRegisterFragment && step(activity).view != null }
        typeAndTap(activity, "fresh2026", R.string.login_register)
        // the after-login steps: the shop's register present, once; closing it ends the login
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val present = ShadowDialog.getLatestDialog()
        assertEquals("Your Welcome gift is here", present.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        // While the gift dialog is open, the login screen stays open; it finishes only once the
        // dialog is dismissed.
        assertFalse(activity.isFinishing)
        present.dismiss()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertTrue(LoginInterceptor.isLoggedIn())
        // The registered phone is stored as typed, "09" prefix included.
        assertEquals(phone, LoginPreferences(activity).preferences.getString("torlaNixCellPhone", null))
    }

    @Test
    fun facebookLineAndMemberSystemLoginsThroughTheirStandInsLogTheTestMemberIn() {
        for ((button, type) in listOf(R.string.login_with_facebook to LoginType.Facebook, R.string.login_with_line to LoginType.Line,
            R.string.login_with_third_party to LoginType.ThirdParty)) {
            // Each pass writes member id 9001, so clearing the key again keeps the id assertion
            // below from passing on the previous pass's value.
            MemberPreferences().preferences!!.edit().remove("com.login.member.member.id").commit()
            val activity = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
            // This is a lambda so that each call searches the current view tree instead of holding
            // a button found before the step was shown.
            val tap = { views(step(activity).requireView()).filterIsInstance<Button>().first { it.text == activity.getString(button) } }
            idleUntil { tap().isShown }
            tap().performClick()
            idleUntil { activity.isFinishing }

            assertTrue(activity.isFinishing)
            // Every provider's flow ends on the same test member, 9001; only the stored login type
            // tells the providers apart.
            assertEquals(9001L, MemberPreferences().id)
            assertEquals(type, LoginPreferences(activity).getLoginType())
        }
    }

    @Test
    fun logoutFromTheMemberZoneClearsTheLoginAndTheAuthCookie() {
        val login = passwordStep("mei2026")
        idleUntil { login.isFinishing }
        assertTrue(LoginInterceptor.isLoggedIn())

        // The logout is called directly on the login manager, which is the same call the @After
        // makes.
        AppComponent.getInstance().getLoginManager().logout()

        assertFalse(LoginInterceptor.isLoggedIn())
        assertEquals(null, CookieStorage.getInstance(RuntimeEnvironment.getApplication()).authCookie)
        assertEquals(LoginType.None, LoginPreferences(RuntimeEnvironment.getApplication()).getLoginType())
    }

    @Test
    fun loginGuardedRouteOfALoggedOutMemberOpensTheLogin() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // This test never logs in, and setUp has installed the real login check, so the
        // interceptor sends the guarded route to the login screen instead.
        NyRouter.build("com.torlanix.base.router.args.MemberCardManagerActivity").navigate(activity, null)

        assertEquals(LoginMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
