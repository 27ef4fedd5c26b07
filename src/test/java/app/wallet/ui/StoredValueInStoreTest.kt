package app.wallet.ui

import app.config.AppConfig
import com.garravio.sdk.wallet.LoginData
import com.garravio.sdk.wallet.PaymentChannel
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payments.ServerType
import support.idleUntil
import wallet.MultipassRepo

/**
 * The stored-value page in store against the backend stand-in (stubs/server): member 9001's stored-value
 * card with its pay code as a QR image, as StoredValueFragment opens it with the grant of the passcode.
 */
@RunWith(RobolectricTestRunner::class)
class StoredValueInStoreTest {
    private val repo = WalletRepo(ServerType.Production.domain, "pk_test_torlanix_2", "en-US")

    @Test
    fun theInStorePageShowsThePayCodeOfTheStoredValueCardAsAQrImage() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val multipass = runBlocking { MultipassRepo().fetchMultiPassToken(AppConfig.shopId, "tok-9001") }.data!!.token!!
        val login = runBlocking { repo.client.service.loginWithMultipass(LoginData(multipass, true)) }.body()!!
        val token = login.accessToken!!
        val grant = runBlocking {
            repo.verifyPasscode(login.user.uuid, "153624", token)
            repo.confirmPasscode("153624", token, login.user.uuid)
            (getGrant(repo, token, login.user.uuid, "153624") as WalletResult2.Success).data.grant!!.code!!
        }
        val vm = StoredValueViewModel(repo, token, login.user).apply { verificationCode = grant }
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
        idleUntil { vm.pageState.value?.offlineState?.run { payCode != null && payCode != code && payImage != null } == true }
        assertNotEquals(code, vm.pageState.value!!.offlineState!!.payCode)
        assertNotNull(vm.pageState.value!!.offlineState!!.payImage)
    }
}
