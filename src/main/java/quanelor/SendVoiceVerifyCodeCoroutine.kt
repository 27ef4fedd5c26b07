/*
 * Asks the repository to send the verify code by voice and reports the outcome. Success and
 * OverVerifyCodeLimit each become a VerifyCodeByVoiceResult. Any other return code, or an
 * exception, posts a generic error message, and the progress bar is hidden in finally either way.
 */
package quanelor

import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel
import logging.CrashLogger

internal suspend fun sendVoiceVerifyCode(viewModel: QuaneLorViewModel, isCrashLog: Boolean) {
    try {
        viewModel.showProgressbar.postValue(ShowProgressbar(true))
        val repoResult = viewModel.repo.sendVerifyCodeByVoice()
        // Mapping unlisted codes to null first lets the second when send them to the error branch.
        val resultType = when (repoResult) {
            SendVerifyCodeByVoice.ReturnCode.Success -> QuaneLorViewModel.VoiceVerifyResultType.Success
            SendVerifyCodeByVoice.ReturnCode.OverVerifyCodeLimit -> QuaneLorViewModel.VoiceVerifyResultType.OverVerifyCodeLimit
            else -> null
        }
        when (resultType) {
            QuaneLorViewModel.VoiceVerifyResultType.Success -> viewModel.voiceVerifyResult.postValue(VerifyCodeByVoiceResult(QuaneLorViewModel.VoiceVerifyResultType.Success))
            QuaneLorViewModel.VoiceVerifyResultType.OverVerifyCodeLimit -> viewModel.voiceVerifyResult.postValue(VerifyCodeByVoiceResult(QuaneLorViewModel.VoiceVerifyResultType.OverVerifyCodeLimit))
            else -> viewModel.showErrorMessage.postValue(ShowErrorMessage())
        }
    } catch (error: Throwable) {
        if (isCrashLog) CrashLogger.log(error)
        viewModel.showErrorMessage.postValue(ShowErrorMessage())
    } finally {
        viewModel.showProgressbar.postValue(ShowProgressbar(false))
    }
}
