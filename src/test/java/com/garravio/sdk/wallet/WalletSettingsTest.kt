package com.garravio.sdk.wallet

import app.wallet.ui.walletMultipass
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.idleUntil

/**
 * The wallet's settings page as its landing opens it for member 9001 on the backend stand-in (stubs/server): the
 * modify-passcode row, and the biometrics switch driven by whether credentials are stored (none here: off).
 */
@RunWith(RobolectricTestRunner::class)
class WalletSettingsTest {
    @Test
    fun theSettingsPageShowsTheModifyPasscodeRowAndTheBiometricsSwitchOff() {
        val app = RuntimeEnvironment.getApplication()
        val multipass = walletMultipass("tok-9001")
        val intent = Intent(app, WalletActivity::class.java).putExtra("walletMultiPass", multipass)
            .putExtra("walletLanding", WalletLandingPage.Settings.route)
        val fragments = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get().supportFragmentManager

        idleUntil { fragments.fragments.any { it is SettingsFragment2 && it.view != null } }
        val page = fragments.fragments.filterIsInstance<SettingsFragment2>().single().requireView()
        assertEquals("Settings modify passcode entry", page.findViewById<TextView>(walletcore.R.id.modify_passcode_entry).text)
        assertFalse(page.findViewById<SwitchCompat>(walletcore.R.id.biometrics_entry_switch).isChecked)
    }
}
