/*
 * Tries to bind one forgotten card: it formats the requested number with inUse, asks the view
 * model's repository to bind it, and appends the unformatted number to bindCards only on an
 * API0001 return code.
 */
package quanelor

import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel
import logging.CrashLogger
import util.CardNumberFormatter

internal suspend fun bindForgottenCards(
    viewModel: QuaneLorViewModel,
    isCrashLog: Boolean,
    requestCardNumber: String,
    inUse: Int?,
    bindCards: MutableList<String>
) {
    try {
        val memberCardId = CardNumberFormatter.format(requestCardNumber, inUse)
        val bindResult = viewModel.repo.bindMemberCard(memberCardId)
        if (bindResult.returnCode == MemberBindCardData.ReturnCode.API0001) {
            bindCards.add(requestCardNumber)
        }
    } catch (e: Throwable) {
        // Failures are swallowed, so the card simply stays out of bindCards and the caller moves
        // on.
        if (isCrashLog) CrashLogger.log(e)
    }
}
