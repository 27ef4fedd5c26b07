package quanelor

import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.CrashLogger
import webapi.ForgottenMembershipCardsCoroutine

internal suspend fun getForgottenMembershipCards(viewModel: QuaneLorViewModel, isCrashLog: Boolean, code: String) {
    try {
        viewModel.progressbar().postValue(ProgressbarState(true))
        val shopId: Int = AppConfig.getShopId()
        val requestBody = ForgottenMembershipCardsRequestBody(shopId, code)
        // The request runs on the IO dispatcher, and execution resumes in the caller's context
        // afterwards.
        val cardsData = withContext(Dispatchers.IO, ForgottenMembershipCardsCoroutine(requestBody, null))
        when (cardsData.returnCode) {
            ForgottenMembershipCardsData.ReturnCode.API0001 -> {
                val cardsList = cardsData.data?.membershipCardList
                // A null list is treated as an error. An empty list is still a Success with no
                // items.
                if (cardsList != null) {
                    val forgottenCardItems = cardsList.map {
                        // A card with no matching meta entry is still listed, with an empty title
                        // and an empty image URL.
                        val card = viewModel.repo.membershipCardMeta?.data?.firstOrNull { card -> card.id == it.cardMetaId }
                        val title = card?.title ?: ""
                        val imageUrl = card?.imageUrl ?: ""
                        ForgottenCardItem(it.membershipCardCode, title, imageUrl, true)
                    }
                    viewModel.forgottenCardsResult().value = ForgottenCardsResult(QuaneLorViewModel.CardsResultType.Success, forgottenCardItems)
                } else {
                    viewModel.errorMessage().postValue(ErrorMessageState(isShow = true))
                }
            }
            // Both verify code failures post a result with a null item list instead of an error
            // message.
            ForgottenMembershipCardsData.ReturnCode.API0007 -> {
                viewModel.forgottenCardsResult().postValue(ForgottenCardsResult(QuaneLorViewModel.CardsResultType.VerifyCodeInvalid, null))
            }
            ForgottenMembershipCardsData.ReturnCode.API0008 -> {
                viewModel.forgottenCardsResult().postValue(ForgottenCardsResult(QuaneLorViewModel.CardsResultType.VerifyCodeExpired, null))
            }
            else -> viewModel.errorMessage().postValue(ErrorMessageState(isShow = true))
        }
    } catch (error: Throwable) {
        if (isCrashLog) CrashLogger.log(error)
        viewModel.errorMessage().postValue(ErrorMessageState(isShow = true))
    } finally {
        // The progress bar is hidden whether the call succeeded, failed or threw.
        viewModel.progressbar().postValue(ProgressbarState(false))
    }
}
