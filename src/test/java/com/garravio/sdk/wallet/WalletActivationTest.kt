package com.garravio.sdk.wallet

import app.wallet.ui.walletMultipass
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.idleUntil

/**
 * The activation SMS page against the backend stand-in (stubs/server): member 9004's wallet user still has
 * to verify the phone, so WalletActivity asks to send the SMS code, then the code page (AddFragment) takes it
 * and opens the passcode set-up. The stand-in "texts" the last six digits of the user's cellphone.
 */
@RunWith(RobolectricTestRunner::class)
class WalletActivationTest {
    @Test
    fun aUserToVerifySendsTheSmsCodeAndAWrongCodeIsRefusedBeforeTheRightOneOpensThePasscodeSetUp() {
        val app = RuntimeEnvironment.getApplication()
        val multipass = walletMultipass("tok-9004")
        val intent = Intent(app, WalletActivity::class.java).putExtra("walletMultiPass", multipass)
            .putExtra("walletLanding", WalletLandingPage.Manage.route).putExtra("shouldWalletWelcome", true)
        val fragments = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get().supportFragmentManager

        idleUntil { fragments.findFragmentByTag("wallet.verify") != null }
        (fragments.findFragmentByTag("wallet.verify") as SmsVerifyDialogFragment).positiveButton.performClick()
        idleUntil { fragments.fragments.any { it is AddFragment } }
        val field = { fragments.fragments.filterIsInstance<AddFragment>().single().paymentViewModel.verifyCodeFieldState.value!! }

        field().onVerifyCodeChange("000000")
        field().verify()
        idleUntil { field().errorCodeMessageType != null }
        assertEquals(ValidationError.Incorrect, field().errorCodeMessageType)

        field().onVerifyCodeChange("123456")
        field().verify()
        idleUntil { fragments.fragments.any { it is PassCodeFragment4 } }
        assertEquals(PassCodeFragment4::class.java, fragments.fragments.last().javaClass)
    }
}
