/*
 * Carries the forgotten-cards outcome type and the card list, which may be null.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel as ForgetMemberCardViewModel

internal data class ForgottenMemberCardsResult(
    val resultType: ForgetMemberCardViewModel.ForgottenCardsResultType,
    val list: List<ForgottenCardItem>?,
)
