package quanelor

import logging.CrashLogger
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * clazz decides whether failures are sent to CrashLogger.
 */
internal suspend fun bindForgottenCards(
    coroutineScope: CoroutineScope,
    clazz: Boolean,
    viewModel: ForgetMemberCardViewModel,
    newList: List<String>,
    integer: Int?,
) {
    try {
        viewModel.showProgressbar.postValue(ShowProgressbar(shouldShow = true))
        // Shared by every async job; its entries are matched below against card ids.
        val failedList = mutableListOf<String>()
        // awaitAll rethrows the first failure, which leads to the generic error instead of a
        // result.
        newList.map { cardToken ->
            coroutineScope.async {
                BindForgottenCardsCoroutine2(
                    false,
                    viewModel,
                    cardToken,
                    integer,
                    failedList,
                )
            }
        }.awaitAll()

        // Drops the failed cards and marks as selected those whose ids were requested.
        val bindableList = viewModel.forgottenMemberCardsResult.value?.list.orEmpty().filter { card ->
            !failedList.contains(card.id)
        }.onEach { card ->
            card.isSelected = newList.contains(card.id)
        }

        viewModel.forgottenMemberCardsResult.postValue(
            ForgottenMemberCardsResult(
                resultType = ForgetMemberCardViewModel.ForgottenCardsResultType.Success,
                list = bindableList,
            ),
        )

        // For example, 5 tokens with 2 failures gives (2, 3).
        viewModel.bindResult.postValue(
            CouponRepository(
                failedList.size,
                newList.size - failedList.size,
            ),
        )
    } catch (e: Throwable) {
        if (clazz) {
            CrashLogger.log(e)
        }

        viewModel.showErrorMessage.postValue(
            ShowErrorMessage(),
        )
    } finally {
        // Runs even on failure, so the progress bar is always hidden.
        viewModel.showProgressbar.postValue(ShowProgressbar(shouldShow = false))
    }
}
