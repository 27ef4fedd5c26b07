/*
 * Before each test, logs member 9001 in the way the host screen does. It stores a multipass, takes
 * the repo from getWalletConfig and has the factory build WalletViewModel3, observed until
 * combined has a value. Its accessToken and user then build each payment view model. waitFor
 * drives the main looper. The tests cover the default card, deleting with a bad grant, card-bind
 * providers from two entry points, paying by card and by stored value, decoding answers with no
 * amount, and a bad grant.
 */
package app.wallet.ui

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CardAction
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.GetCardEntryFunction
import com.garravio.sdk.wallet.MethodError
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.TransactionResponse
import com.garravio.sdk.wallet.GrantPasscodeData
import com.garravio.sdk.wallet.PasscodeData
import com.garravio.sdk.wallet.PayResponse
import com.garravio.sdk.wallet.PaymentResultCode
import com.garravio.sdk.wallet.SetDefaultError
import com.garravio.sdk.wallet.SetDefaultReference
import com.garravio.sdk.wallet.WalletLandingPage
import com.garravio.sdk.wallet.WalletProviderSelector
import factory.WalletViewModelFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet's payment screens' view models against the stand-in, logged in as member 9001 the way
 * WalletActivity does it (multipass token, then the host view model's token and user).
 */
@RunWith(RobolectricTestRunner::class)
class WalletPayTest {
    /**
     * Set in login before every test; its token and user build every other view model here.
     */
    private lateinit var host: WalletViewModel3
    private lateinit var repo: WalletRepo

    /**
     * Alternates idling the main looper with 20 ms sleeps until check holds or 10 s pass, then
     * idles once more so work posted by the last step lands; it never fails on timeout, leaving
     * that to the caller's asserts.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun login() {
        val app = RuntimeEnvironment.getApplication()
        val multipass = walletMultipass("tok-9001")
        repo = app.getWalletConfig()
        host = WalletViewModelFactory(WalletInfo(multipass, WalletLandingPage.Manage, true, false), repo)
            .create(WalletViewModel3::class.java)
        // combined stays unset without an active observer, so this empty one is what lets the wait
        // below end.
        host.combined.observeForever { }
        waitFor { host.combined.value != null }
    }

    /**
     * Builds a fresh card manager and waits for its first list, so each call reads the server's
     * current state.
     */
    private fun cardManager() = CreditCardManageViewModel(repo, host.accessToken, host.user).also { vm ->
        waitFor { vm.cards.value != null }
    }

    @Test
    fun setDefaultMovesTheDefaultToTheChosenCard() {
        val vm = cardManager()
        val events = mutableListOf<CardAction?>()
        vm.resultEvent.observeForever { events += it }
        SetDefaultReference(vm).invoke(vm.cards.value!!.first { it.uuid == "pm-9001-2" })
        waitFor { !vm.isSettingDefault }
        assertEquals(listOf("pm-9001-2"), vm.cards.value!!.filter { it.isDefault }.map { it.uuid })
        assertEquals(CardAction.SetDefault, events.first())
        // The stand-in keeps it: a fresh load shows the same default card; then the first card again.
        val again = cardManager()
        assertEquals(listOf("pm-9001-2"), again.cards.value!!.filter { it.isDefault }.map { it.uuid })
        // The server keeps the change, so the default is moved back to pm-9001-1, which other
        // tests expect as the default card.
        SetDefaultReference(again).invoke(again.cards.value!!.first { it.uuid == "pm-9001-1" })
        waitFor { !again.isSettingDefault }
        assertEquals(listOf(true, false), again.cards.value!!.map { it.isDefault })
    }

    @Test
    fun deleteWithAnUnknownGrantIsATemporaryErrorAndKeepsTheCard() {
        val vm = cardManager()
        // CreditCardDeleteCoroutine serves directly as the launched block, here with a grant the
        // server does not know.
        vm.viewModelScope.launch(block = CreditCardDeleteCoroutine(vm, "pm-9001-1", "not-a-grant"))
        waitFor { vm.errorState.value != null }
        assertEquals(SetDefaultError.SystemTempError, vm.errorState.value)
        assertFalse(vm.loading.value!!)
        // A fresh load confirms the card still exists on the server, not just in this view model's
        // list.
        assertTrue(cardManager().cards.value!!.any { it.uuid == "pm-9001-1" })
    }

    @Test
    fun addingACardThroughABindProviderOpensItsPageAndAnUnknownOneIsNotSupported() {
        val vm = cardManager()
        // A known provider answers through message with its bind page's address for this user; an
        // unknown one sets MethodNotSupport in errorState instead.
        WalletProviderSelector(vm).invoke("HarborCoBrand")
        waitFor { vm.message.value != null }
        assertEquals("https://pay.torlanix.test/wallet/card-bind/HarborCoBrand?user=5d0c2a3e-9001", vm.message.value)
        WalletProviderSelector(vm).invoke("NoSuchBank")
        waitFor { vm.errorState.value != null }
        assertEquals(SetDefaultError.MethodNotSupport, vm.errorState.value)
    }

    @Test
    fun theAddCardSheetOpensABindProvidersPageAndAnUnknownOneIsNotSupported() {
        val sheet = WalletViewModel(repo, host.accessToken, host.user)
        // The add-card sheet reaches the same bind page through AddCardEntry, but reports the
        // unknown provider through result as MethodNotSupported.
        GetCardEntryFunction(sheet).invoke(AddCardEntry("Harbor co-branded card", "HarborCoBrand", "CreditCard"))
        waitFor { sheet.message.value != null }
        assertEquals("https://pay.torlanix.test/wallet/card-bind/HarborCoBrand?user=5d0c2a3e-9001", sheet.message.value)
        assertFalse(sheet.isLoading.value!!)
        GetCardEntryFunction(sheet).invoke(AddCardEntry("Other bank", "NoSuchBank", "CreditCard"))
        waitFor { sheet.result.value != null }
        assertEquals(MethodError.MethodNotSupported, sheet.result.value)
    }

    @Test
    fun confirmToPayLoadsThePendingPaymentAndTheDefaultCardsInstalments() {
        val vm = loadedConfirmToPay()
        val pending = vm.grantState.value!!
        assertEquals("TG2612140001", pending.tradeId)
        assertEquals("NT$1,280", pending.formattedAmount)
        val methods = vm.instalmentsState.value!!.methods
        assertEquals(listOf("pm-9001-1", "pm-9001-2", "pm-9001-3"), methods.map { it.label })
        val card = methods.filterIsInstance<CreditCardTransaction>().single { it.isSelected() }
        assertEquals(listOf(1, 3, 6), card.instalments!!.map { it.numberOfInstalment })
        // 1280 split into 3 is about 426.67; the three-instalment plan shows 427 per instalment.
        assertEquals(427, card.instalments!![1].amount)
        // With no choice made, the selected plan is the first, the single payment.
        assertEquals(card.instalments!!.first(), card.selectInstalment)
    }

    @Test
    fun confirmToPayWithAnUnknownCodeIsAFatalError() {
        val vm = ConfirmToPayViewModel(repo, host.accessToken, host.user)
        vm.initPayment("PAY-NONE")
        waitFor { vm.paymentResult.value != null }
        assertEquals(PaymentResultCode.SystemFatalError, vm.paymentResult.value)
        assertFalse(vm.loading.value!!)
        assertEquals(null, vm.grantState.value)
    }

    /** A grant as the passcode screen gets one: set the wallet passcode, then enter it. */
    private fun grant(): String = runBlocking {
        val api = repo.client.service
        // The two createPasscode calls differ only in the flag, false then true; grantAccess then
        // uses the same passcode.
        api.createPasscode(host.accessToken, host.user.uuid, PasscodeData("135790", false))
        api.createPasscode(host.accessToken, host.user.uuid, PasscodeData("135790", true))
        api.grantAccess(host.accessToken, host.user.uuid, GrantPasscodeData("135790")).body()!!.grant!!.code!!
    }

    private fun loadedConfirmToPay() = ConfirmToPayViewModel(repo, host.accessToken, host.user).also { vm ->
        vm.canPay.observeForever { }
        vm.initPayment("PAY-20261214-01")
        waitFor { vm.canPay.value == true }
    }

    @Test
    fun payingByCardWithAGrantOpensTheCardsConfirmationPage() {
        val vm = loadedConfirmToPay()
        // The grant is fetched and pay runs in one runBlocking; a card payment ends with the card
        // confirmation page's address in cardToken and no payment result yet.
        runBlocking { ConfirmToPayCoroutine(vm, grant()).pay() }
        waitFor { vm.cardToken.value != null }
        assertTrue(vm.cardToken.value!!.startsWith("https://pay.torlanix.test/wallet/card-confirm/"))
        assertEquals(null, vm.paymentResult.value)
        // Back from the bank's page, the transaction is still pending: not paid.
        runBlocking { GetTransactionRoutine(vm, vm.lastAmount!!)() }
        assertEquals(PayResult.Error("https://shop.torlanix.test/checkout/result?tradeId=TG2612140001"), vm.paymentDetails.value)
    }

    @Test
    fun payingByStoredValueTakesItFromTheBalance() {
        val vm = ConfirmToPayViewModel(repo, host.accessToken, host.user)
        vm.canPay.observeForever { }
        vm.initPayment("PAY-20261214-02")
        waitFor { vm.canPay.value == true }
        val state = vm.instalmentsState.value!!
        // Enables only the stored-value method pm-9001-3, so pay draws on the balance instead of
        // the default card.
        vm.instalmentsState.value = state.copy(methods = state.methods.map { it.withEnabled(it.label == "pm-9001-3") })
        runBlocking { ConfirmToPayCoroutine(vm, grant()).pay() }
        val paid = vm.paymentDetails.value as PayResult.Success
        assertEquals(listOf("NT$300", "NT$300"), listOf(paid.pendingAmount, paid.amount))
        assertEquals(FundingType.StoredValue, paid.payType)
        assertTrue(paid.finishTime!!.matches(Regex("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}")))
        val balance = runBlocking { repo.callWithDefaults(host.accessToken, host.user.uuid, "StoredValue") }
        // 50 left after paying 300 means the card held 350 before, the same balance the wallet
        // home test sees.
        assertEquals(50, ((balance as WalletResult2.Success).data.data.single().payTypeData as StoredValuePayTypeData).balance)
    }

    @Test
    fun aPayAnswerAndATransactionWithoutAnAmountDecodeWithAmountZero() {
        val json = """{"status":"Pending","tradeId":"TG1","payType":"StoredValue"}"""
        assertEquals(0, MoshiProvider.moshi.adapter(PayResponse::class.java).fromJson(json)!!.amount)
        assertEquals(0, MoshiProvider.moshi.adapter(TransactionResponse::class.java).fromJson(json)!!.amount)
    }

    @Test
    fun payingWithAnUnknownGrantIsGrantIncorrect() {
        val vm = loadedConfirmToPay()
        // A grant the server does not know gives GrantIncorrect and leaves confirm enabled for
        // another attempt, with loading off.
        runBlocking { ConfirmToPayCoroutine(vm, "not-a-grant").pay() }
        waitFor { vm.paymentResult.value != null }
        assertEquals(PaymentResultCode.GrantIncorrect, vm.paymentResult.value)
        assertEquals(true, vm.confirmEnabled.value)
        assertFalse(vm.loading.value!!)
    }
}
