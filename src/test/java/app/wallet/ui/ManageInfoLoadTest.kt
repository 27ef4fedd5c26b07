/*
 * Logs member 9001 in on the test backend, builds WalletViewModel2 from the session, turns
 * enabledLiveData on and calls getInfo inside runBlocking. It then checks the split of the payment
 * methods. The credit cards land in transactionsLiveData as CardListItem rows. The single
 * stored-value card lands in errorLiveData's list. Afterwards enabledLiveData is false and
 * statusLiveData is null.
 */
package app.wallet.ui

import app.config.AppConfig
import com.garravio.sdk.wallet.LoginData
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payments.ServerType
import wallet.MultipassRepo

/**
 * The wallet home's content as ManageFragment loads it on resume: member 9001's payment methods
 * from the stand-in split into the credit-card rows and the stored-value cards.
 */
@RunWith(RobolectricTestRunner::class)
class ManageInfoLoadTest {
    @Test
    fun paymentMethodsSplitIntoCardRowsAndStoredValueCards() {
        val repo = WalletRepo(ServerType.Production.domain, "pk_test_torlanix_2", "en-US")
        val vm = runBlocking {
            NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
            val multipass = MultipassRepo().fetchMultiPassToken(AppConfig.shopId, "tok-9001").data!!.token!!
            val session = repo.client.service.loginWithMultipass(LoginData(multipass, true)).body()!!
            WalletViewModel2(repo, session.accessToken!!, session.user).apply {
                // Set to true first, so the closing assert shows that getInfo switched it off.
                enabledLiveData.value = true
                getInfo()
            }
        }
        assertEquals(
            listOf(CardListItem("Taipei Bank", true, null, "**** 4242", "VISA"), CardListItem("Harbor Bank", false, null, "**** 4444", "MASTER")),
            vm.transactionsLiveData.value
        )
        val stored = vm.errorLiveData.value!!.list.single()
        assertEquals(listOf("pm-9001-3", "SV-9001", false), listOf(stored.uuid, stored.cardNumber, stored.isDefault))
        // The balance is checked only as text containing 350, which leaves the currency format
        // around it free; the text itself is the failure message.
        assertTrue(stored.moneyText, stored.moneyText.contains("350"))
        assertEquals(false, vm.enabledLiveData.value)
        assertEquals(null, vm.statusLiveData.value)
    }
}
