/*
 * Logs member 9001 in with a passcode grant, hands the grant to StoredValueViewModel as
 * verificationCode and calls getRecommendations(false). It waits until the offline part of the
 * page state holds a QR image. The first test checks the in-store channel, the stored-value card
 * and a running polling job, and that choosing the card's row yields a new code. The second test
 * checks that switching to the in-store tab clears the code before a fresh one arrives.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PaymentChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.ServerType
import support.idleUntil

/**
 * The stored-value page in store against the backend stand-in (stubs/server): member 9001's stored-value
 * card with its pay code as a QR image, as StoredValueFragment opens it with the grant of the passcode.
 */
@RunWith(RobolectricTestRunner::class)
class StoredValueInStoreTest {
    private val repo = WalletRepo(ServerType.Production.domain, "pk_test_torlanix_2", "en-US")

    @Test
    fun theInStorePageShowsThePayCodeOfTheStoredValueCardAsAQrImage() {
        val (token, user, grant) = loginWithGrant(repo)
        val vm = StoredValueViewModel(repo, token, user).apply { verificationCode = grant }
        vm.getRecommendations(false)
        idleUntil { vm.pageState.value?.offlineState?.payImage != null }
        val state = checkNotNull(vm.pageState.value) { "no page, error ${vm.errorType.value}" }
        assertNotNull("no QR image, error ${vm.errorType.value}, state $state", state.offlineState?.payImage)
        assertEquals(PaymentChannel.Instore, state.type)
        assertEquals("SV-9001", state.currentCard!!.cardNumber)
        val code = state.offlineState!!.payCode!!
        assertNotNull(vm.pollingJob)

        // The card's row asks for a new code when it is chosen.
        RetryWithIndexAction(state.offlineState!!.cardsState, 0)()
        // Waits for a code that differs from the first and has its image, since the old code and
        // image alone would already pass a weaker check.
        idleUntil { vm.pageState.value?.offlineState?.run { payCode != null && payCode != code && payImage != null } == true }
        assertNotEquals(code, vm.pageState.value!!.offlineState!!.payCode)
        assertNotNull(vm.pageState.value!!.offlineState!!.payImage)
    }

    @Test
    fun switchingToTheInStoreTabClearsTheOldPayCodeWhileTheNewOneLoads() {
        val (token, user, grant) = loginWithGrant(repo)
        val vm = StoredValueViewModel(repo, token, user).apply { verificationCode = grant }
        vm.getRecommendations(false)
        idleUntil { vm.pageState.value?.offlineState?.payImage != null }
        val code = vm.pageState.value!!.offlineState!!.payCode!!

        vm.pageState.value!!.onTypeSwitch(PaymentChannel.Instore)
        // Read right after the switch with no idling, so the code must be cleared synchronously
        // inside onTypeSwitch.
        assertNull(vm.pageState.value!!.offlineState!!.payCode)
        idleUntil { vm.pageState.value?.offlineState?.run { payCode != null && payImage != null } == true }
        assertNotEquals(code, vm.pageState.value!!.offlineState!!.payCode)
    }
}
