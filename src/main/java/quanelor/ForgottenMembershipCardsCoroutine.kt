/*
 * Fetches the cards that can be recovered with a verify code and publishes the outcome to the view
 * model. The request carries the configured shop id and the code and runs on the IO dispatcher.
 * Its return code selects the result: a list of ForgottenCardItem, a VerifyCodeInvalid or
 * VerifyCodeExpired result, or a generic error message. The progress bar is shown before the call
 * and hidden in finally on every path.
 */
package quanelor

import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.CrashLogger
import app.webapi.ForgottenMembershipCardsCoroutine

internal suspend fun getForgottenMembershipCards(viewModel: QuaneLorViewModel, isCrashLog: Boolean, code: String) {
    try {
        viewModel.showProgressbar.postValue(ShowProgressbar(true))
        val shopId: Int = AppConfig.getShopId()
        val requestBody = ForgottenMembershipCardsRequestBody(shopId, code)
        val cardsData = withContext(Dispatchers.IO) { ForgottenMembershipCardsCoroutine(requestBody)() }
        when (cardsData.returnCode) {
            ForgottenMembershipCardsData.ReturnCode.API0001 -> {
                val cardsList = cardsData.data?.membershipCardList
                if (cardsList != null) {
                    val forgottenCardItems = cardsList.map {
                        // Title and image come from the repository's cached card meta matched by
                        // cardMetaId; with no meta or no match, both fall back to empty strings.
                        val card = viewModel.repo.membershipCardMeta?.data?.firstOrNull { card -> card.id == it.cardMetaId }
                        val title = card?.title ?: ""
                        val imageUrl = card?.imageUrl ?: ""
                        // Every recovered card starts out selected.
                        ForgottenCardItem(it.membershipCardCode, title, imageUrl, true)
                    }
                    viewModel.forgottenMemberCardsResult.value = ForgottenMemberCardsResult(QuaneLorViewModel.ForgottenCardsResultType.Success, forgottenCardItems)
                } else {
                    // An API0001 reply without a card list is treated as an error.
                    viewModel.showErrorMessage.postValue(ShowErrorMessage())
                }
            }
            ForgottenMembershipCardsData.ReturnCode.API0007 -> {
                viewModel.forgottenMemberCardsResult.postValue(ForgottenMemberCardsResult(QuaneLorViewModel.ForgottenCardsResultType.VerifyCodeInvalid, null))
            }
            ForgottenMembershipCardsData.ReturnCode.API0008 -> {
                viewModel.forgottenMemberCardsResult.postValue(ForgottenMemberCardsResult(QuaneLorViewModel.ForgottenCardsResultType.VerifyCodeExpired, null))
            }
            else -> viewModel.showErrorMessage.postValue(ShowErrorMessage())
        }
    } catch (error: Throwable) {
        // Any exception, including a failed request, ends in the error message; logging happens
        // only when isCrashLog is set.
        if (isCrashLog) CrashLogger.log(error)
        viewModel.showErrorMessage.postValue(ShowErrorMessage())
    } finally {
        viewModel.showProgressbar.postValue(ShowProgressbar(false))
    }
}
