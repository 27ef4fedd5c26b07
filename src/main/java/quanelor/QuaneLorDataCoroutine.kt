/*
 * Loads what the forgotten-card screen needs to start. It first calls the repository's company
 * phone number fetch, then maps the repository's forgotten-enable return code onto the view
 * model's ForgottenEnableType and posts it. The progress bar covers both calls.
 */
package quanelor

import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel
import logging.CrashLogger

internal suspend fun getForgetMemberCardData(viewModel: QuaneLorViewModel, isCrashLog: Boolean) {
    try {
        viewModel.showProgressbar.postValue(ShowProgressbar(true))
        // The result is not used here; if this call throws, the enable check is skipped and only
        // the error message is posted.
        viewModel.repo.getCompanyPhoneNumber()
        // Codes not listed below fall into ApiError, the same as an explicit ApiError.
        val enableResult = when (viewModel.repo.fetchIsMemberCardForgottenEnable()) {
                IsMemberCardForgottenEnable.ReturnCode.Success -> QuaneLorViewModel.ForgottenEnableType.Enable
                IsMemberCardForgottenEnable.ReturnCode.ApiError -> QuaneLorViewModel.ForgottenEnableType.ApiError
                IsMemberCardForgottenEnable.ReturnCode.OnlyOnlineCard -> QuaneLorViewModel.ForgottenEnableType.OnlyOnlineCard
                IsMemberCardForgottenEnable.ReturnCode.NoUnBindCard -> QuaneLorViewModel.ForgottenEnableType.NoUnBindCard
                IsMemberCardForgottenEnable.ReturnCode.OverVerifyCodeLimit -> QuaneLorViewModel.ForgottenEnableType.OverVerifyCodeLimit
                else -> QuaneLorViewModel.ForgottenEnableType.ApiError
        }
        // The full name picks the local wrapper class rather than the imported data-model type
        // with the same name.
        viewModel.enableResult.postValue(quanelor.IsMemberCardForgottenEnable(enableResult))
    } catch (error: Throwable) {
        if (isCrashLog) CrashLogger.log(error)
        viewModel.showErrorMessage.postValue(ShowErrorMessage())
    } finally {
        viewModel.showProgressbar.postValue(ShowProgressbar(false))
    }
}
