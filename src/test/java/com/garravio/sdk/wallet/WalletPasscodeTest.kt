/*
 * Drives the wallet passcode view models against the backend that WalletRepo reaches. The tests
 * cover the set and confirm keypad, the enter screen, the forgot-passcode reset, the SMS dialog
 * and modifying the passcode from settings. Each test first calls login() for member 9001, then
 * types digits one key at a time through the keypad function objects. LiveData results are polled
 * with awaitValue while the main looper is idled. The LiveData the assertions read are given no-op
 * observers before typing, so they are active while the view model updates them.
 */
package com.garravio.sdk.wallet

import android.os.Looper
import androidx.lifecycle.LiveData
import app.config.AppConfig
import androidx.core.os.bundleOf
import app.wallet.ui.PaymentRepositoryImpl
import app.wallet.ui.RemoveAddressDialogEvent
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletRepository
import app.wallet.ui.WalletResult2
import app.wallet.ui.confirmPasscode
import app.wallet.ui.getGrant
import app.wallet.ui.verifyForgetCode
import app.wallet.ui.verifyPasscode
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.ServerType
import wallet.MultipassRepo

/**
 * The wallet passcode screens' view models against the backend stand-in (stubs/server): member
 * 9001 enters the wallet, sets a passcode through the keypad, then unlocks with it.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPasscodeTest {
    /**
     * One repository, for the Production domain with a key and a language tag, is shared by every
     * request in the class.
     */
    private val repo = WalletRepo(ServerType.Production.domain, "pk_test_torlanix_2", "en-US")

    /** The wallet session of member 9001: the login API's multipass token, then multipass-login. */
    private fun login(): Pair<String, User> {
        // Networking is initialised with AppConfig and the application before the multipass
        // request is made.
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // The !! calls make a missing data object or token fail the test with a
        // NullPointerException.
        val token = runBlocking { MultipassRepo().fetchMultiPassToken(AppConfig.shopId, "tok-9001") }.data!!.token!!
        // The multipass token is exchanged for an access token, which is returned together with
        // the logged-in user; a null body or access token throws.
        return runBlocking { repo.client.service.loginWithMultipass(LoginData(token, true)) }.body()!!.let { it.accessToken!! to it.user }
    }

    /**
     * Polls for up to 10 s. Each pass idles the main looper to run posted work and LiveData
     * dispatch, then sleeps 20 ms so background calls can answer. The last value is returned even
     * when done never held, so the assertion shows what was there.
     */
    private fun <T> LiveData<T>.awaitValue(done: (T?) -> Boolean): T? {
        val end = System.currentTimeMillis() + 10_000
        while (!done(value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value
    }

    /**
     * Each character goes in as its own key press, e.g. "1357" sends "1", "3", "5", "7".
     */
    private fun type(digits: String, key: (String) -> Unit) = digits.forEach { key(it.toString()) }

    @Test
    fun keypadKeepsSixDigitsAndBackspaceEditsTheEntry() {
        val (token, user) = login()
        val vm = PasscodeViewModel(RemoveAddressDialogEvent(repo, token, user))
        vm.currentLength.observeForever {}
        type("1357", AppendDigitReference2(vm))
        // Four digits, then one removed, leave "135" with length 3; six digits were never reached,
        // so confirming has not started.
        RemoveLastFunction(vm)()
        assertEquals("135", vm.passcode.value)
        assertEquals(3, vm.currentLength.value)
        assertEquals(false, vm.isConfirming.value)
    }

    @Test
    fun activationSetsThePasscodeAndTheEnterScreenGrantsWithIt() {
        val (token, user) = login()
        val set = PasscodeViewModel(RemoveAddressDialogEvent(repo, token, user))
        listOf(set.currentLength, set.isConfirming, set.completedPasscode).forEach { it.observeForever {} }
        type("111111", AppendDigitReference2(set))
        // Six equal digits are refused as an invalid passcode, and the view model stays ready for
        // another entry.
        assertEquals(PasscodeErrorAction.PasscodeInvalid, set.errorMessage.awaitValue { it != null })
        assertEquals(PasscodeViewModel.PasscodeState.ReadyToCheck, set.state.value)
        type("480261", AppendDigitReference2(set))
        // A valid first entry moves to the confirming stage, and repeating it completes the
        // passcode.
        assertEquals(true, set.isConfirming.awaitValue { it == true })
        type("480261", AppendDigitReference2(set))
        assertEquals("480261", set.completedPasscode.awaitValue { it != null })

        val enter = PasscodeEnterViewModel(repo, token, user)
        enter.passcodeLength.observeForever {}
        type("480262", AppendDigitFunction(enter))
        // A passcode one digit off is refused, and the error detail counts this as the first
        // failed attempt.
        assertEquals(PasscodeErrorCode.UserPasscodeIncorrect, enter.errorState.awaitValue { it != null })
        assertEquals(1, enter.errorDetail.value!!.attemptsCount)
        type("480261", AppendDigitFunction(enter))
        // The right passcode yields a success result carrying a grant code.
        val success = enter.successResult.awaitValue { it != null }!!
        assertNotNull(success.grant!!.code)
        assertEquals(PasscodeEnterViewModel.PasscodeStatus.Done, enter.passcodeStatus.value)
    }

    @Test
    fun aForgottenPasscodeIsResetWithTheGrantOfTheSmsCode() {
        val (token, user) = login()
        val grant = runBlocking {
            assertTrue(RemoveAddressDialogEvent(repo, token, user, 3).request("SMS") is WalletResult2.Success)
            // A wrong SMS code fails with the backend's VerifiedCodeIncorrect error code.
            val wrong = repo.verifyForgetCode(token, user.uuid, "000000", "SMS") as WalletResult2.Fail
            assertEquals("VerifiedCodeIncorrect", wrong.errorData.body.errorCode)
            // The stand-in texts the last six digits of the member's phone number (0912345678).
            (repo.verifyForgetCode(token, user.uuid, "345678", "SMS") as WalletResult2.Success).data.grant!!.code!!
        }
        // The repository is restored from a bundle holding the SMS grant, so the new passcode is
        // set under that grant.
        val reset = PasscodeViewModel(WalletRepository(repo, token, user).apply { restore(bundleOf("grantCode" to grant)) })
        listOf(reset.currentLength, reset.isConfirming, reset.completedPasscode).forEach { it.observeForever {} }
        type("702519", AppendDigitReference2(reset))
        assertEquals(true, reset.isConfirming.awaitValue { it == true })
        type("702519", AppendDigitReference2(reset))
        assertEquals("702519", reset.completedPasscode.awaitValue { it != null })
        // Asking for a grant with the new passcode succeeds, which shows the reset took effect.
        assertTrue(runBlocking { getGrant(repo, token, user.uuid, "702519") } is WalletResult2.Success)
    }

    @Test
    fun theForgotPasscodeDialogSendsTheSmsCodeOrSaysWhyNot() {
        val (token, user) = login()
        val sent = StatusViewModel(RemoveAddressDialogEvent(repo, token, user, 3))
        sent.fetchWithChannel()
        // Waits past Loading (and past no value yet) to read the final load state.
        assertEquals(StatusViewModel.LoadState.Success, sent.stateLiveData.awaitValue { it != StatusViewModel.LoadState.Loading && it != null })
        // A channel the wallet doesn't send on is fatal to the flow, not a retry.
        val refused = StatusViewModel(RemoveAddressDialogEvent(repo, token, user, 3))
        refused.fetchWithChannel("Fax")
        assertEquals(DialogErrorType.SystemFatalError, refused.resultLiveData.awaitValue { it != null })
        assertEquals(StatusViewModel.LoadState.Fail, refused.stateLiveData.value)
    }

    @Test
    fun settingsModifyThePasscodeWithTheGrantOfTheOldOne() {
        val (token, user) = login()
        val grant = runBlocking {
            // Sets 264813 directly through the repository (verify, then confirm), then uses it to
            // get the grant that authorises a change.
            repo.verifyPasscode(user.uuid, "264813", token)
            repo.confirmPasscode("264813", token, user.uuid)
            (getGrant(repo, token, user.uuid, "264813") as WalletResult2.Success).data.grant!!.code!!
        }
        val modify = PasscodeViewModel(PaymentRepositoryImpl(repo, token, user).apply { restore(bundleOf("grantCode" to grant)) })
        listOf(modify.currentLength, modify.isConfirming, modify.completedPasscode).forEach { it.observeForever {} }
        type("123456", AppendDigitReference2(modify))
        // Under PaymentRepositoryImpl an invalid entry is reported as SdkFlowError, not as
        // PasscodeErrorAction as in activation.
        assertEquals(SdkFlowError.PasscodeInvalid, modify.errorMessage.awaitValue { it != null })
        type("913572", AppendDigitReference2(modify))
        assertEquals(true, modify.isConfirming.awaitValue { it == true })
        type("913572", AppendDigitReference2(modify))
        assertEquals("913572", modify.completedPasscode.awaitValue { it != null })
    }
}
