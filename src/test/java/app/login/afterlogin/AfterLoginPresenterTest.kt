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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AfterLoginPresenterTest {
    private val presenter = AfterLoginPresenter(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    )
    private val dispatched = mutableListOf<ActionPriority>()

    private fun queuePresentThenLoginSuccess(present: MemberRegisterPresent) {
        presenter.actionQueue.onAction = { (priority, action) ->
            dispatched += priority
            (action as? BrivaNorAction.RegisterPresent)?.let { it.action(it.memberRegisterPresent) }
        }
        presenter.actionQueue.enqueue(Pair(ActionPriority.LoginSuccess, BrivaNorAction.RegisterPresent(present) {}))
        presenter.actionQueue.enqueue(
            Pair(ActionPriority.RegisterPresent, BrivaNorAction.RegisterPresent(present, MemberRegisterPresentHandler(presenter)))
        )
        presenter.actionQueue.dispatchNext()
    }

    @Test
    fun registerPresentPopupShowsGiftAndClosingItRunsTheNextAction() {
        queuePresentThenLoginSuccess(
            MemberRegisterPresent(ReturnCode.Successful, null, MemberRegisterPresentData("Gift", hasECoupon = true, hasPoint = true))
        )
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            "Member present popup coupon and point description",
            dialog.findViewById<TextView>(android.R.id.message).text.toString()
        )
        assertEquals(listOf(ActionPriority.RegisterPresent), dispatched)

        dialog.dismiss()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(ActionPriority.RegisterPresent, ActionPriority.LoginSuccess), dispatched)
    }

    @Test
    fun unknownPresentCodeShowsNoPopupAndMovesOn() {
        queuePresentThenLoginSuccess(MemberRegisterPresent(returnCode = null))
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf(ActionPriority.RegisterPresent, ActionPriority.LoginSuccess), dispatched)
    }
}
