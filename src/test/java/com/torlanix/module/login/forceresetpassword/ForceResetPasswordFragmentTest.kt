/*
 * Puts ForceResetPasswordFragment into a bare FragmentActivity, types a password that breaks the
 * rule, and taps the button. It then checks that the fragment's second root child shows the
 * password error text.
 */
package com.torlanix.module.login.forceresetpassword

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.login.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The new password's rule, through the screen's button (ClickDispatcher case 13). */
@RunWith(RobolectricTestRunner::class)
class ForceResetPasswordFragmentTest {
    @Test
    fun aPasswordOfOtherThanSixToTwentyLettersAndDigitsShowsTheErrorOnly() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ForceResetPasswordFragment()
        // commitNow attaches the fragment synchronously, so its views exist for the lines that
        // follow.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        (fragment.passwordInputBox.getChildAt(0) as EditText).setText("pass-1")
        // "pass-1" is six characters long but contains '-', which is neither a letter nor a digit,
        // so only the character rule is broken.
        fragment.loginButton.performClick()

        // The error view is found by position: the second child of the fragment's root
        // LinearLayout.
        val error = (fragment.requireView() as LinearLayout).getChildAt(1) as TextView
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.login_setting_passwd_error), error.text.toString())
    }
}
