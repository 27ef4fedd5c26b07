package app.wallet.ui

import app.config.AppConfig
import com.garravio.sdk.wallet.FundingType
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.ServerType
import support.idleUntil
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
        val (token, user, grant) = loginWithGrant(repo)
        val vm = PayOfflineViewModel(repo, token, user).apply { pendingTransactionId = grant }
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
