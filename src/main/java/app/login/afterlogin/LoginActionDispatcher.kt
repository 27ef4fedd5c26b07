/*
 * Runs one queued post-login action by picking a UI step from its ActionPriority tag. Each step
 * either shows a popup whose dismiss callback later calls dispatchNext, or calls dispatchNext
 * itself so the queue keeps moving. The GoToMemberSettingsPage and LoginSuccess branches do
 * neither, so dispatching stops there.
 */
package app.login.afterlogin

import android.app.Activity
import app.login.LoginTrackerPresenter
import app.login.R
import app.login.afterlogin.BrivaNorActionQueue.ActionPriority
import app.login.afterlogin.BrivaNorActionQueue.BrivaNorAction.RegisterPresentAction
import app.login.afterlogin.BrivaNorActionQueue.BrivaNorAction.WrapperAction
import app.routes.MemberSettingsRoute
import app.routes.toNavigation
import toast.ToastUtils as ToastCompat
import toast.ToastUtils as ToastHelper
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1

class LoginActionDispatcher(private val presenter: AfterLoginPresenter) :
    Function1<Pair<ActionPriority, Any?>, Unit> {
    override operator fun invoke(it: Pair<ActionPriority, Any?>) {
        val value = it.second
        when (it.first) {
            ActionPriority.EmployeeReferralCode -> {
                // A payload of any other type cannot be run, so the queue is advanced instead of
                // stalling; the RegisterPresent branch below follows the same rule.
                if (value is WrapperAction) {
                    value.action.invoke(value.wrapper)
                } else {
                    presenter.actionQueue.dispatchNext()
                }
            }
            ActionPriority.RegisterPresent -> {
                if (value is RegisterPresentAction) {
                    value.action.invoke(value.memberRegisterPresent)
                } else {
                    presenter.actionQueue.dispatchNext()
                }
            }
            ActionPriority.FirstDownloadCoupon -> {
                // When member settings are still needed, a toast replaces the popup. With no popup
                // to dismiss, dispatchNext must be called here directly.
                if (!presenter.isMemberSettingsNeeded()) {
                    presenter.showPopup(
                        presenter.context.getString(R.string.login_firstdownload_coupon_success),
                        presenter.context
                            .getString(R.string.login_firstdownload_coupon_see),
                        true,
                        FirstDownloadDismissAction(presenter)
                    )
                } else {
                    ToastHelper.show(
                        presenter.context,
                        presenter.context.getString(R.string.login_registration_setting_flow_firstdownload_coupon_success),
                        0
                    )
                    presenter.actionQueue.dispatchNext()
                }
            }
            ActionPriority.GoToMemberSettingsPage -> {
                MemberSettingsRoute.toNavigation().navigate(presenter.context, null)
                // The hosting screen is closed only when the context is an Activity; any other
                // context is left as it is.
                val activity: Activity? = presenter.context as? Activity
                activity?.finish()
            }
            ActionPriority.LoginSuccess -> {
                // Notifies the login tracker view, if one is set, and passes whether this was a
                // VIP login.
                LoginTrackerPresenter.getInstance().view?.onLoginSuccess(presenter.isVipLogin)
                ToastCompat.show(
                    presenter.context,
                    R.string.user_login_success,
                    presenter.context,
                    1
                )
            }
            else -> {}
        }
    }
}
