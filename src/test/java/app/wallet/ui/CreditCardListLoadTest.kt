/*
 * Logs member 9001 in through the test backend's multipass and multipass-login calls. It then
 * builds CreditCardManageViewModel from the session's access token and user, and drains the main
 * looper until loading drops. One test checks the loaded cards' ids, masked number groups and
 * default flags. The other passes a token that belongs to no session and expects an unauthorized
 * token status and no cards.
 */
package app.wallet.ui

import android.os.Looper
import app.config.AppConfig
import com.garravio.sdk.wallet.LoginData
import com.garravio.sdk.wallet.TokenStatus
import com.garravio.sdk.wallet.User
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.ServerType
import wallet.MultipassRepo

/**
 * The wallet's credit-card list against the backend stand-in (stubs/server): member 9001 enters
 * the wallet with a multipass token from the login API, then CreditCardManageViewModel loads the
 * cards through WalletRepo and the wallet REST client.
 */
@RunWith(RobolectricTestRunner::class)
class CreditCardListLoadTest {
    private val repo = WalletRepo(ServerType.Production.domain, "pk_test_torlanix_2", "en-US")

    /**
     * Network setup must come before the multipass fetch; runBlocking keeps the whole login
     * synchronous, and each !! fails the test at once if a step returns no body or token.
     */
    private fun login(): Pair<String, User> = runBlocking {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val multipass = MultipassRepo().fetchMultiPassToken(AppConfig.shopId, "tok-9001").data!!.token!!
        val session = repo.client.service.loginWithMultipass(LoginData(multipass, true)).body()!!
        session.accessToken!! to session.user
    }

    /**
     * Idles the main looper in 20 ms steps for at most 10 s while loading is true; if loading was
     * never set the loop exits at once and the assert fails on null.
     */
    private fun load(vm: CreditCardManageViewModel) {
        val end = System.currentTimeMillis() + 10_000
        while (vm.loading.value == true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(false, vm.loading.value)
    }

    @Test
    fun listsTheMembersCreditCardsWithMaskedNumbers() {
        val (token, user) = login()
        val vm = CreditCardManageViewModel(repo, token, user)
        load(vm)
        val cards = vm.cards.value!!
        assertEquals(listOf("pm-9001-1", "pm-9001-2"), cards.map { it.uuid })
        // cardNumber is four groups of four characters, with the middle groups masked by
        // asterisks.
        assertEquals(listOf("4242", "42**", "****", "4242"), cards[0].cardNumber)
        assertEquals(listOf(true, false), cards.map { it.isDefault })
    }

    @Test
    fun anAccessTokenOfNoSessionIsReportedAsUnauthorized() {
        val (_, user) = login()
        val vm = CreditCardManageViewModel(repo, "not-a-session", user)
        load(vm)
        assertEquals(TokenStatus.TokenUnauthorized, vm.grantLiveData.value)
        assertNull(vm.cards.value)
    }
}
