/*
 * Drives QuaneLorViewModel through the forgotten member-card flow for a logged-in member. The
 * steps run in order: the enable check, sending a verification code, looking up cards with that
 * code, then binding them. Each step is launched on the view model's scope, and the test waits
 * with idleUntil until the matching LiveData is set, because answers arrive on other threads. The
 * code is read back from the backend's stub endpoint rather than from a phone.
 */
package quanelor

import support.idleUntil
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.membercard.ui.MemberCardManagerRepo
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel
import kotlinx.coroutines.launch
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.LoginSession
import java.net.URL

/**
 * The forgotten-card flow against the backend stand-in: member 9002 (phone 987654321) has the
 * unbound Classic card 2900000090031 registered to the phone.
 */
@RunWith(RobolectricTestRunner::class)
class ForgottenMemberCardTest {
    private lateinit var viewModel: QuaneLorViewModel

    @After
    fun logOut() {
        // CookieInterceptor keeps its cookies for the process: the next test starts without this member.
        support.logOut()
    }

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // This stores the auth cookie for the API host, so every request the view model makes is
        // sent as this member.
        support.logIn("tok-9002")
        viewModel = QuaneLorViewModelFactory(MemberCardManagerRepo(LoginSession(RuntimeEnvironment.getApplication())))
            .create(QuaneLorViewModel::class.java)
    }

    /**
     * Asks the backend's stub endpoint which code it sent to phone 987654321, then cuts the "Data"
     * field out of the JSON text by plain string search; for example, {"Data":"1234"} gives 1234.
     * sendVerifyCode must have answered first.
     */
    private fun codeOnThePhone(): String = URL("http://${AppConfig.getApiServerHostName()}/stub/phone/verify-code?phone=987654321")
        .readText().substringAfter("\"Data\":\"").substringBefore('"')

    @Test
    fun theRightCodeListsTheForgottenCardsAndBindsThem() {
        viewModel.viewModelScope.launch { getForgetMemberCardData(viewModel, false) }
        idleUntil { viewModel.enableResult.value != null }
        // The enable check must report Enable before the rest of the flow is tried.
        assertEquals(QuaneLorViewModel.ForgottenEnableType.Enable, viewModel.enableResult.value!!.type)

        viewModel.sendVerifyCode()
        idleUntil { viewModel.verifyCodeSent.value != null }
        viewModel.viewModelScope.launch { getForgottenMembershipCards(viewModel, false, codeOnThePhone()) }
        idleUntil { viewModel.forgottenMemberCardsResult.value != null }
        val result = viewModel.forgottenMemberCardsResult.value!!
        assertEquals(QuaneLorViewModel.ForgottenCardsResultType.Success, result.resultType)
        assertEquals(listOf("2900000090031"), result.list!!.map { it.membershipCardCode })

        // Binding the only listed card should count one success and no failure, and it also
        // empties the card list kept in forgottenMemberCardsResult.
        viewModel.viewModelScope.launch { bindForgottenCards(this, false, viewModel, listOf("2900000090031"), 4) }
        idleUntil { viewModel.bindResult.value != null }
        assertEquals(CouponRepository(failCount = 0, okCount = 1), viewModel.bindResult.value)
        assertEquals(emptyList<ForgottenCardItem>(), viewModel.forgottenMemberCardsResult.value!!.list)
    }

    @Test
    fun aWrongCodeIsReportedInvalidWithNoCards() {
        viewModel.sendVerifyCode()
        idleUntil { viewModel.verifyCodeSent.value != null }
        // Picks a code that always differs from the one sent: "1111" when the sent code equals
        // "0000", and "0000" otherwise.
        val wrong = if (codeOnThePhone() == "0000") "1111" else "0000"
        viewModel.viewModelScope.launch { getForgottenMembershipCards(viewModel, false, wrong) }
        idleUntil { viewModel.forgottenMemberCardsResult.value != null }
        // A rejected code gives VerifyCodeInvalid, and the list stays null rather than empty.
        assertEquals(QuaneLorViewModel.ForgottenCardsResultType.VerifyCodeInvalid, viewModel.forgottenMemberCardsResult.value!!.resultType)
        assertNull(viewModel.forgottenMemberCardsResult.value!!.list)
    }
}
