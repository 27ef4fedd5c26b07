/*
 * Exercises the after-login presenter's priority action queue and the handlers that feed it. A
 * helper installs an onAction callback that records each dispatched priority and, for
 * register-present actions, runs that action's own lambda on its payload. The tests then check
 * which popup or toast appears and the order in which queued steps run. Dismissing a dialog and
 * idling the main looper lets the next queued step run, so any check of later steps has to come
 * after that idle.
 */
package app.login.afterlogin

import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.login.afterlogin.BrivaNorActionQueue.ActionPriority
import app.login.afterlogin.BrivaNorActionQueue.BrivaNorAction
import com.torlanix.data.model.brivanor.MemberRegisterPresent
import com.torlanix.data.model.brivanor.MemberRegisterPresentData
import com.torlanix.data.model.brivanor.ReturnCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity
import com.apollographql.apollo.api.Response
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMember
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.ecoupon.ECouponFirstDownloadByAutoResponse
import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoResponse
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeInsertData
import com.torlanix.graphql.api.FavoriteListQuery
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AfterLoginPresenterTest {
    private val presenter = AfterLoginPresenter(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    )
    /**
     * Priorities in the order onAction received them; the tests compare this list against the
     * expected dispatch order.
     */
    private val dispatched = mutableListOf<ActionPriority>()

    private fun queuePresentThenLoginSuccess(present: MemberRegisterPresent) {
        // Only RegisterPresentAction payloads are run here. The login-success action carries an
        // empty lambda, so dispatching it only records its priority.
        presenter.actionQueue.onAction = { (priority, action) ->
            dispatched += priority
            (action as? BrivaNorAction.RegisterPresentAction)?.let { it.action(it.memberRegisterPresent) }
        }
        // Login-success is queued first, yet the assertions below see RegisterPresent dispatched
        // first, so the queue orders by priority rather than by enqueue order.
        presenter.actionQueue.enqueue(Pair(ActionPriority.LoginSuccess, BrivaNorAction.RegisterPresentAction(present) {}))
        presenter.actionQueue.enqueue(
            Pair(ActionPriority.RegisterPresent, BrivaNorAction.RegisterPresentAction(present, MemberRegisterPresentHandler(presenter)))
        )
        // One dispatch starts the chain; whether the next step follows at once or waits depends on
        // the handler of the step that ran.
        presenter.actionQueue.dispatchNext()
    }

    @Test
    fun registerPresentPopupShowsGiftAndClosingItRunsTheNextAction() {
        queuePresentThenLoginSuccess(
            MemberRegisterPresent(ReturnCode.Successful, null, MemberRegisterPresentData("Gift", hasECoupon = true, hasPoint = true))
        )
        // getLatestDialog returns the last dialog Robolectric saw shown. With hasECoupon and
        // hasPoint both true, the message names coupons and points together.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            "E-coupons and points were added to your account.",
            dialog.findViewById<TextView>(android.R.id.message).text.toString()
        )
        // Only the present step has run: the login-success step waits while the popup is open.
        assertEquals(listOf(ActionPriority.RegisterPresent), dispatched)

        dialog.dismiss()
        // The next step runs only after the main looper is idled, so this call has to come before
        // the assertion.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(ActionPriority.RegisterPresent, ActionPriority.LoginSuccess), dispatched)
    }

    @Test
    fun unknownPresentCodeShowsNoPopupAndMovesOn() {
        // With returnCode null no popup is shown, and both steps are dispatched within the single
        // dispatchNext call, in priority order, without any looper idling.
        queuePresentThenLoginSuccess(MemberRegisterPresent(returnCode = null))
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf(ActionPriority.RegisterPresent, ActionPriority.LoginSuccess), dispatched)
    }

    /**
     * The handler's rules for a member without VIP status who was already bound to a referee and got
     * first-download coupons: the referee popup first, then a toast for the coupons, then the member
     * settings page, with no login-success step.
     */
    @Test
    fun alreadyBoundRefereeThenCouponToastThenTheSettingsPageForAMemberWithoutVipStatus() {
        // A real FragmentActivity is used because the handler starts another activity and finishes
        // this one. The AppCompat theme is set so the alert dialog can be built.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val presenter = AfterLoginPresenter(activity)
        // LoginActionDispatcher replaces the recording callback, so queued actions run their real
        // handlers.
        presenter.actionQueue.onAction = LoginActionDispatcher(presenter)::invoke
        // statusTypeDef null gives the member without VIP status from the scenario above; the same
        // object is set on the presenter and passed to the handler.
        val vip = VipMemberDataRoot("API0001", null, VipMemberData(vipMember = VipMember(statusTypeDef = null)))
        presenter.vipMemberData = vip
        var completed = false
        // The arguments are the member data and phone, then an empty favourites response and
        // default display settings. After those come one first-download e-coupon (505), an empty
        // PHP coupon response and an empty register-present result. Last is a referee result whose
        // code yields the already-bound popup.
        VipLoginSuccessHandler(presenter) { completed = true }.invoke(
            vip, "912345678", Response.builder<FavoriteListQuery.Data>(FavoriteListQuery(2)).build(), VIPMemberDisplaySettings(),
            ECouponFirstDownloadByAutoResponse("API0001", null, listOf(ECouponListItem(505))), PhpCouponFirstDownloadByAutoResponse(),
            MemberRegisterPresent(), RefereeInsert("API2001", null, RefereeInsertData("Taipei Main", "Store clerk Lee"))
        )
        // The completion callback has already fired before any popup is closed, so it marks that
        // the actions were queued, not that they ran.
        assertTrue(completed)
        val referee = ShadowDialog.getLatestDialog()
        assertEquals("You are already bound to Store clerk Lee at Taipei Main",
            referee.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())

        referee.dismiss()
        // Closing the referee popup and idling lets the queue show the coupon toast and then open
        // the settings page. That page starts a new activity and finishes this one.
        ShadowLooper.idleMainLooper()
        assertEquals("Your first-download coupons are in", ShadowToast.getTextOfLatestToast())
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
