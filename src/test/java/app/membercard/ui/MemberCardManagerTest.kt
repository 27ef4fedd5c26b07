/*
 * Runs the member-card manager's screens and view model against the backend the tests point at.
 * Each test starts logged in as a member through support.logIn and is logged out afterwards. UI
 * tests build MemberCardManagerActivity, wait with idleUntil for the fragment's view model to fill
 * its LiveData, then lay out the RecyclerView by hand so its rows exist for reading and clicking.
 * View-model tests build the view model over a LoginSession with no activity. Bind and transfer
 * tests change which cards a member holds, and the bind test unbinds its card again before it
 * ends.
 */
package app.membercard.ui

import support.idleUntil
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.startup.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardCallbacks
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.LoginSession

/**
 * The member-card manager against the backend stand-in (stubs/server): member 9001 holds the Gold
 * card 2900000090017 (default, 1205 points) and the Classic card 2900000090024.
 */
@RunWith(RobolectricTestRunner::class)
class MemberCardManagerTest {
    @After
    fun logOut() {
        // CookieInterceptor keeps its cookies for the process: the next test starts without this member.
        support.logOut()
    }

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // Every test starts as member 9001 by token; tests needing another member, or none, log in
        // again or log out.
        support.logIn("tok-9001")
    }

    @Test
    fun theCardListLoadsAndShowsTheMembersCards() {
        val activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("MemberCardManagerFragment") as MemberCardManagerFragment
        // A null cardList means no load has finished yet; any value, even an empty list, ends the
        // wait.
        idleUntil { fragment.viewModel.cardList.value != null }
        val list = activity.findViewById<RecyclerView>(R.id.member_card_list)
        // The activity is not made visible, so the list is measured and laid out by hand at 1080
        // by 4000 to get its rows created as children.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Only card rows carry a card_title view, so the footer row is filtered out here.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.card_title) != null }
        assertEquals(listOf("Gold card", "Classic card"), rows.map { it.findViewById<TextView>(R.id.card_title).text.toString() })
        assertEquals(listOf("2900000090017", "2900000090024"), rows.map { it.findViewById<TextView>(R.id.card_code).text.toString() })
        // The view model's list ends with a Footer item, which the row filter above leaves out.
        assertEquals(MemberCardCallbacks.CardItemType.Footer, fragment.viewModel.cardList.value!!.last().type)
        // getDefaultCard returns the Gold card, the one held as default.
        assertEquals("2900000090017", fragment.viewModel.getDefaultCard()!!.membershipCardCode)
    }

    @Test
    fun unbindingTheDefaultCardIsRefusedAndTheListStays() {
        // Built directly over the current login session, with no activity or fragment.
        val viewModel = MemberCardManagerViewModel(MemberCardManagerRepo(LoginSession(RuntimeEnvironment.getApplication())))
        viewModel.refreshCardList()
        idleUntil { viewModel.cardList.value != null }
        val loaded = viewModel.cardList.value
        // Unbinding the default card is refused, as the assertions below show.
        viewModel.unbindMemberCard(viewModel.getDefaultCard()!!)
        idleUntil { viewModel.unbindErrorEvent.value != null }
        // The refusal is an event carrying Unit. cardList still holds the very same instance, so
        // no reload replaced it, and the loading event ends hidden.
        assertEquals(Unit, viewModel.unbindErrorEvent.value)
        assertTrue(loaded === viewModel.cardList.value)
        assertEquals(false, viewModel.loadingEvent.value!!.shouldShow)
    }

    private fun openBindScreen(): MemberCardManagerActivity {
        // The bind route asks for a logged-in member (LoginInterceptor): member 9001's stored id.
        com.torlanix.base.router.LoginInterceptor.isLoggedIn = { security.LoginChecker.isLoggedIn() }
        // Unlike setUp, this log-in also stores the member id 9001.
        support.logIn("tok-9001", 9001)
        val activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("MemberCardManagerFragment") as MemberCardManagerFragment
        // Waits for the Binding operation setting as well as the list, so the footer is clicked
        // only after the shop's bind rule has loaded.
        idleUntil { fragment.viewModel.cardList.value != null && fragment.viewModel.getOperationSetting(com.torlanix.data.model.brivanor.MembershipCardOperationType.Binding) != null }
        val list = activity.findViewById<RecyclerView>(R.id.member_card_list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // The list's footer: "Bind a card", under the shop's suffix rule.
        list.getChildAt(list.childCount - 1).performClick()
        // The footer click swaps content_frame to the bind-card fragment; the helper returns once
        // that fragment is in place.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content_frame) is com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment }
        return activity
    }

    @Test
    fun theFootersBindBindsACardByItsLastDigitsAndTheListShowsIt() {
        val activity = openBindScreen()
        val bind = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
        // The hint shows the suffix rule of four digits, so 0048 is enough to pick card
        // 2900000090048, which the list shows afterwards.
        assertEquals("Enter the last 4 digits of the card", bind.binding.codeInputField.hint.toString())
        bind.binding.codeInputField.setText("0048")
        bind.requireView().findViewById<android.view.View>(R.id.member_bind_card_submit).performClick()
        // A successful bind returns content_frame to the card list and shows a toast.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content_frame) is MemberCardManagerFragment }
        assertEquals("The card is bound.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as MemberCardManagerFragment
        // The new card appears only after the list reloads, so this waits on the list's content
        // rather than on a non-null list.
        idleUntil { fragment.viewModel.cardList.value.orEmpty().any { it.membershipCardCode == "2900000090048" } }

        // Unbound again, the card goes back to the shop for the other tests.
        fragment.viewModel.unbindMemberCard(fragment.viewModel.cardList.value!!.first { it.membershipCardCode == "2900000090048" })
        // Either event shows the unbind request has been answered before the test ends.
        idleUntil { fragment.viewModel.unbindSuccessEvent.value != null || fragment.viewModel.unbindConfirmEvent.value != null }
    }

    @Test
    fun theBindScreensForgottenCardListsTheCardsOfTheMembersPhoneForTheCodeTextedToIt() {
        val activity = openBindScreen()
        val page = { activity.supportFragmentManager.findFragmentById(R.id.content_frame) }
        // Forgot card, then submit, then verify code: each click moves content_frame on by one
        // page, and each idleUntil waits for the page it expects.
        activity.findViewById<android.view.View>(R.id.member_bind_card_forgot).performClick()
        idleUntil { page() is com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment }
        activity.findViewById<android.view.View>(R.id.forget_member_card_submit).performClick()
        idleUntil { page() is com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment }

        // The code the stand-in texted to member 9001's phone.
        val code = java.net.URL("http://${AppConfig.getApiServerHostName()}/stub/phone/verify-code?phone=912345678")
            .readText().substringAfter("\"Data\":\"").substringBefore('"')
        // The code is fetched over HTTP from the backend for phone 912345678, cut out of the
        // JSON's Data field by hand, then typed in and submitted.
        activity.findViewById<android.widget.EditText>(R.id.verify_code_field).setText(code)
        activity.findViewById<android.view.View>(R.id.next_step_btn).performClick()
        idleUntil { page() is com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment }
        val bind = page() as com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
        // The forgotten-card page's result lists the cards tied to that phone; here only
        // 2900000090055.
        assertEquals(listOf("2900000090055"), bind.viewModel.forgottenMemberCardsResult.value!!.list!!.map { it.membershipCardCode })
    }

    @Test
    fun aCardWithPointsHasThemMovedToTheDefaultCardBeforeItIsUnbound() {
        // member 9003: the default card 2900000090062 (90 points); the shop's unbound card 2900000090048 holds 60
        support.logIn("tok-9003")
        // setUp's member 9001 was replaced just above by member 9003, so this screen shows member
        // 9003's cards.
        val activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("MemberCardManagerFragment") as MemberCardManagerFragment
        val viewModel = fragment.viewModel
        // Binds card 2900000090048 to member 9003 through the view model's coroutine, without the
        // bind screen. memberCardNo in the repository turns non-null once the bind has gone
        // through.
        viewModel.viewModelScope.launch { bindMemberCardCoroutine(false, viewModel, "2900000090048") }
        idleUntil { viewModel.repository.memberCardNo != null }
        // The list is reloaded by hand so the newly bound card shows up.
        viewModel.refreshCardList()
        idleUntil { viewModel.cardList.value.orEmpty().any { it.membershipCardCode == "2900000090048" } }
        val list = activity.findViewById<RecyclerView>(R.id.member_card_list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.card_code)?.text?.toString() == "2900000090048" }
        // Deleting this card, which holds points, opens the unbind-and-transfer popup, found below
        // by its fragment tag.
        row.findViewById<android.view.View>(R.id.delete).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("UnbindAndTransferPointMemberCardPopup") != null }
        val choice = activity.supportFragmentManager.findFragmentByTag("UnbindAndTransferPointMemberCardPopup") as androidx.fragment.app.DialogFragment
        (choice.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the transfer leads to the success popup, whose message argument is the
        // transfer-point text.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("MemberCardOperationSuccessPopup") != null }
        val done = activity.supportFragmentManager.findFragmentByTag("MemberCardOperationSuccessPopup") as androidx.fragment.app.DialogFragment
        assertEquals(activity.getString(R.string.member_card_manager_transfer_point_popup_message), done.requireArguments().getString("arg_message"))
        (done.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Closing the success popup lets the unbind finish, and the card leaves the list.
        idleUntil { viewModel.cardList.value.orEmpty().none { it.membershipCardCode == "2900000090048" } }
        // 90 points on the default card plus the 60 moved gives 150. toPlainString gives the
        // amount without exponent notation.
        assertEquals("150", viewModel.getDefaultCard()!!.points!!.toPlainString())
    }

    @Test
    fun aLoggedOutLoadPostsTheLoadErrorAndNoList() {
        // Logs out first, so the card-list load is refused.
        support.logOut()
        val viewModel = MemberCardManagerViewModel(MemberCardManagerRepo(LoginSession(RuntimeEnvironment.getApplication())))
        viewModel.refreshCardList()
        idleUntil { viewModel.errorEvent.value != null }
        // errorEvent carries the failure, and cardList is never set.
        assertEquals(BindCardResult(null, true, 1), viewModel.errorEvent.value)
        assertNull(viewModel.cardList.value)
    }

    @Test
    fun bindingACodeTheShopDoesNotHoldPostsTheBindFailure() {
        val viewModel = MemberCardManagerViewModel(MemberCardManagerRepo(LoginSession(RuntimeEnvironment.getApplication())))
        // 2900000099999 is a code the shop does not hold. The bind posts BindCardFailEvent on
        // confirmEvent, stores no card number and posts no general error.
        viewModel.viewModelScope.launch { bindMemberCardCoroutine(false, viewModel, "2900000099999") }
        idleUntil { viewModel.confirmEvent.value != null }
        assertEquals(BindCardFailEvent, viewModel.confirmEvent.value)
        assertNull(viewModel.repository.memberCardNo)
        assertNull(viewModel.errorEvent.value)
    }
}
