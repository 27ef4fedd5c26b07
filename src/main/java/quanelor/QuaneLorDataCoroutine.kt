package quanelor

import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel
import logging.CrashLogger

internal suspend fun getForgetMemberCardData(viewModel: QuaneLorViewModel, isCrashLog: Boolean) {
    try {
        viewModel.progressbar().postValue(ProgressbarState(true))
        // Its result is not used here, but a failure still ends up in the catch block and skips
        // the enable check.
        viewModel.repo.getCompanyPhoneNumber()
        val enableResult = when (viewModel.repo.fetchIsMemberCardForgottenEnable()) {
                IsMemberCardForgottenEnable.ReturnCode.Success -> QuaneLorViewModel.EnableType.Enable
                IsMemberCardForgottenEnable.ReturnCode.ApiError -> QuaneLorViewModel.EnableType.ApiError
                IsMemberCardForgottenEnable.ReturnCode.OnlyOnlineCard -> QuaneLorViewModel.EnableType.OnlyOnlineCard
                IsMemberCardForgottenEnable.ReturnCode.NoUnBindCard -> QuaneLorViewModel.EnableType.NoUnBindCard
                IsMemberCardForgottenEnable.ReturnCode.OverVerifyCodeLimit -> QuaneLorViewModel.EnableType.OverVerifyCodeLimit
                else -> QuaneLorViewModel.EnableType.ApiError
        }
        viewModel.enableResult.value.postValue(ForgottenEnableResult(enableResult))
    } catch (error: Throwable) {
        if (isCrashLog) CrashLogger.log(error)
        // A failed call posts an error message but no enable result.
        viewModel.errorMessage().postValue(ErrorMessageState(isShow = true))
    } finally {
        // The progress bar is hidden on every path, including errors.
        viewModel.progressbar().postValue(ProgressbarState(false))
    }
}
