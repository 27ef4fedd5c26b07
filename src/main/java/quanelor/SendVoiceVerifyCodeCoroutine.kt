package quanelor

import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel
import logging.CrashLogger

internal suspend fun sendVoiceVerifyCode(viewModel: QuaneLorViewModel, isCrashLog: Boolean) {
    try {
        viewModel.progressbar().postValue(ProgressbarState(true))
        val repoResult = viewModel.repo.sendVerifyCodeByVoice()
        // Unrecognised return codes map to null, which the second when turns into an error
        // message.
        val resultType = when (repoResult) {
            SendVerifyCodeByVoice.ReturnCode.Success -> QuaneLorViewModel.VoiceVerifyType.Success
            SendVerifyCodeByVoice.ReturnCode.OverVerifyCodeLimit -> QuaneLorViewModel.VoiceVerifyType.OverVerifyCodeLimit
            else -> null
        }
        when (resultType) {
            QuaneLorViewModel.VoiceVerifyType.Success -> viewModel.voiceVerifyResult.value.postValue(VoiceVerifyResult(QuaneLorViewModel.VoiceVerifyType.Success))
            QuaneLorViewModel.VoiceVerifyType.OverVerifyCodeLimit -> viewModel.voiceVerifyResult.value.postValue(VoiceVerifyResult(QuaneLorViewModel.VoiceVerifyType.OverVerifyCodeLimit))
            else -> viewModel.errorMessage().postValue(ErrorMessageState(isShow = true))
        }
    } catch (error: Throwable) {
        // Exceptions are logged only when isCrashLog is set, but they always show the error
        // message.
        if (isCrashLog) CrashLogger.log(error)
        viewModel.errorMessage().postValue(ErrorMessageState(isShow = true))
    } finally {
        // The progress bar is hidden on every outcome.
        viewModel.progressbar().postValue(ProgressbarState(false))
    }
}
