/*
 * Binds a batch of forgotten member cards at once and publishes the outcome to the view model's
 * live data. It shows the progress bar and starts one async job per requested token, all sharing
 * one list. After all jobs finish, it posts the filtered card list and a pair of counts. Any
 * failure posts an error message instead, and the finally block hides the progress bar either way.
 */
package quanelor

import logging.CrashLogger
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel as ForgetMemberCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun bindForgottenCards(
    coroutineScope: CoroutineScope,
    clazz: Boolean,
    viewModel: ForgetMemberCardViewModel,
    newList: List<String>,
    integer: Int?,
) {
    try {
        viewModel.showProgressbar.postValue(ShowProgressbar(shouldShow = true))
        // Shared by every async job: the bound card numbers, matched below against card codes.
        val failedList = mutableListOf<String>()
        // awaitAll rethrows the first job failure, which skips both result posts below and goes
        // straight to the catch block.
        newList.map { cardToken ->
            coroutineScope.async {
                bindForgottenCards(
                    viewModel,
                    false,
                    cardToken,
                    integer,
                    failedList,
                )
            }
        }.awaitAll()

        // Drops the bound cards and marks as selected those whose ids were requested.
        val bindableList = viewModel.forgottenMemberCardsResult.value?.list.orEmpty().filter { card ->
            !failedList.contains(card.membershipCardCode)
        }.onEach { card ->
            card.selected = newList.contains(card.membershipCardCode)
        }

        viewModel.forgottenMemberCardsResult.postValue(
            ForgottenMemberCardsResult(
                resultType = ForgetMemberCardViewModel.ForgottenCardsResultType.Success,
                list = bindableList,
            ),
        )

        // The first value is the token count minus the list entries, and the second is the entry
        // count: three tokens with one entry give (2, 1).
        viewModel.bindResult.postValue(
            CouponRepository(
                newList.size - failedList.size,
                failedList.size,
            ),
        )
    } catch (e: Throwable) {
        // The crash is logged only when the flag is set, but the error popup is posted either way.
        if (clazz) {
            CrashLogger.log(e)
        }

        viewModel.showErrorMessage.postValue(
            ShowErrorMessage(),
        )
    } finally {
        viewModel.showProgressbar.postValue(ShowProgressbar(shouldShow = false))
    }
}
