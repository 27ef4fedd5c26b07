/*
 * Wraps the enable type that the observer checks for the verification-code limit.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel as ForgetMemberCardViewModel

internal data class IsMemberCardForgottenEnable(
    val type: ForgetMemberCardViewModel.ForgottenEnableType,
)
