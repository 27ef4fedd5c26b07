/*
 * Turns a member-registration present response into a popup, or else skips to the next queued
 * action. Both popup paths attach a dismiss action that calls dispatchNext, so the action queue
 * resumes once the user closes the popup.
 */
package app.login.afterlogin

import app.login.R
import com.torlanix.data.model.brivanor.MemberRegisterPresent
import com.torlanix.data.model.brivanor.ReturnCode
import kotlin.Unit

class MemberRegisterPresentHandler(private val presenter: AfterLoginPresenter) :
    Function1<MemberRegisterPresent, Unit> {
    override operator fun invoke(memberRegisterPresentResponse: MemberRegisterPresent) {
        // A null return code maps to -1, which matches no ordinal and falls through to the else
        // branch.
        when (memberRegisterPresentResponse.returnCode?.ordinal ?: -1) {
            ReturnCode.Successful.ordinal -> {
                val memberRegisterPopMessage = presenter.context.getString(
                    R.string.member_present_popup_title,
                    memberRegisterPresentResponse.data?.displayName ?: ""
                )
                val hasCoupon = memberRegisterPresentResponse.data?.hasECoupon ?: false
                val hasPoint = memberRegisterPresentResponse.data?.hasPoint ?: false
                // The description depends on what was granted. Both flags give the combined text;
                // for example, hasCoupon=true and hasPoint=false give the coupon-only text.
                // Neither flag gives an empty description, and missing data counts as false.
                val description = if (hasCoupon && hasPoint) {
                    presenter.context.getString(R.string.member_present_popup_coupon_and_point_description)
                } else if (hasCoupon) {
                    presenter.context.getString(R.string.member_present_popup_coupon_description)
                } else if (hasPoint) {
                    presenter.context.getString(R.string.member_present_popup_point_description)
                } else {
                    ""
                }
                presenter.showPopup(
                    memberRegisterPopMessage,
                    description,
                    true,
                    ReferralResultDismissAction(presenter)
                )
            }
            // The outcome where no present was sent shows only the server message, with no
            // description and false as the third argument.
            ReturnCode.Success_Without_Send_Present.ordinal -> {
                presenter.showPopup(
                    memberRegisterPresentResponse.message ?: "",
                    null,
                    false,
                    ReferralPopupDismissAction(presenter)
                )
            }
            else -> {
                presenter.actionQueue.dispatchNext()
            }
        }
    }
}
