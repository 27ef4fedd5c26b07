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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.CookieStorage
import support.idleUntil

/** The phone login against the backend stand-in: member 9001, phone 912345678 (TW), password mei2026. */
@RunWith(RobolectricTestRunner::class)
class LoginMainActivityTest {
    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        MemberPreferences().preferences!!.edit().remove("com.login.member.member.id").commit()
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun step(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!

    private fun typeAndTap(activity: FragmentActivity, text: String, button: Int) {
        val all = views(step(activity).requireView())
        all.filterIsInstance<EditText>().last().setText(text)
        all.filterIsInstance<Button>().first { it.text == activity.getString(button) }.performClick()
    }

    private fun passwordStep(password: String): LoginMainActivity {
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        typeAndTap(activity, "912345678", R.string.login_next)
        idleUntil { step(activity) is LoginPasswordFragment && step(activity).view != null }
        typeAndTap(activity, password, R.string.login_button)
        return activity
    }

    @Test
    fun memberLogsInWithPhoneAndPasswordAndTheLoginScreenCloses() {
        val activity = passwordStep("mei2026")
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertTrue(LoginInterceptor.isLoggedIn())
        assertEquals("tok-9001", CookieStorage.getInstance(activity).authCookie)
        assertEquals(LoginType.Torlanix, LoginPreferences(activity).getLoginType())
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndStaysLoggedOut() {
        val activity = passwordStep("wrong99")
        idleUntil { views(step(activity).requireView()).any { it is TextView && it.text == "The phone number or password is wrong" } }

        assertTrue(views(step(activity).requireView()).any { it is TextView && it.isShown && it.text == "The phone number or password is wrong" })
        assertFalse(activity.isFinishing)
        assertFalse(LoginInterceptor.isLoggedIn())
    }

    @Test
    fun loginGuardedRouteOfALoggedOutMemberOpensTheLogin() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NyRouter.build("com.torlanix.base.router.args.MemberCardManagerActivity").navigate(activity, null)

        assertEquals(LoginMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
