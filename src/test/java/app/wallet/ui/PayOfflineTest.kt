package app.wallet.ui

import app.config.AppConfig
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.LoginData
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payments.ServerType
import support.idleUntil
import wallet.MultipassRepo
import android.os.Looper
import java.net.HttpURLConnection
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * Pay offline against the backend stand-in (stubs/server): member 9001's default card's pay code as a QR image,
 * as PayOfflineFragment opens it with the grant of the passcode; a store's till charges the code and the page's
 * polling finds the payment.
 */
@RunWith(RobolectricTestRunner::class)
class PayOfflineTest {
    private val repo = WalletRepo(ServerType.Production.domain, "pk_test_torlanix_2", "en-US")

    @Test
    fun thePayCodeShowsAsAQrImageAndPollingFindsThePaymentTheStoreCharged() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val multipass = runBlocking { MultipassRepo().fetchMultiPassToken(AppConfig.shopId, "tok-9001") }.data!!.token!!
        val login = runBlocking { repo.client.service.loginWithMultipass(LoginData(multipass, true)) }.body()!!
        val token = login.accessToken!!
        val grant = runBlocking {
            repo.verifyPasscode(login.user.uuid, "153624", token)
            repo.confirmPasscode("153624", token, login.user.uuid)
            (getGrant(repo, token, login.user.uuid, "153624") as WalletResult2.Success).data.grant!!.code!!
        }
        val vm = PayOfflineViewModel(repo, token, login.user).apply { pendingTransactionId = grant }
        vm.viewModelScope.launch { vm.getRecommendations() }
        idleUntil { vm.pageState.value?.payImage != null }
        val state = checkNotNull(vm.pageState.value) { "no page, error ${vm.errorType.value}" }
        assertEquals(FundingType.CreditCard, state.type)
        assertNotNull(state.payCode)

        val till = URL("http://${AppConfig.getApiServerHostName()}/stub/store/charge?code=${state.payCode}&amount=120").openConnection() as HttpURLConnection
        till.requestMethod = "POST"
        assertEquals(200, till.responseCode)
        // The page polls every 5 s of the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idleUntil { vm.navigationEvent.value != null }
        val paid = vm.navigationEvent.value as PayResult.Success
        assertEquals(FundingType.CreditCard, paid.payType)
        assertEquals(null, vm.job)
    }
}
