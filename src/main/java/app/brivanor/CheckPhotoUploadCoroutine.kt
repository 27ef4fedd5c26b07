/*
 * Asks the repository about the member's photo upload and maps the return code to UI updates. On
 * API0001 the stored personal info takes the returned avatar and an event is sent. On API0002 or
 * any thrown error, an API error dialog is posted. The finally block hides the progress bar on
 * every path.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.CheckMemberPhotoUploadReturnCode

import kotlinx.coroutines.CoroutineScope

import app.config.AppConfig

import app.observers.EventUtils
import logging.CrashLogger
import app.brivanor.ShowProgressBar as ShowProgressBarResult

suspend fun CoroutineScope.checkPhotoUploadResult(doCheck: Boolean, uploader: BrivaNorViewModelV3) {
    try {
        val memberId = AppConfig.getShopId()
        val result = uploader.repo.checkMemberPhotoUpload(memberId)
        when (result.returnCode) {
            CheckMemberPhotoUploadReturnCode.API0001.name -> {
                // Copies the current personal info with only the avatar replaced; a missing data
                // object or avatar URL becomes an empty string.
                uploader.repo.setMemberPersonalInfo(
                    uploader.repo.memberWrapper.memberPersonalInfoWrapper.copy(
                        avatarUrl = result.data?.avatarUrl ?: ""
                    )
                )
                EventUtils.sendEvent(uploader.couponLiveData)
            }
            CheckMemberPhotoUploadReturnCode.API0002.name -> {
                uploader.dialogLiveData.postValue(ShowApiError(false))
            }
            else -> {
            }
        }
    } catch (e: Throwable) {
        // doCheck only controls crash logging; the error dialog below is posted either way.
        if (doCheck) {
            CrashLogger.log(e)
        }
        uploader.dialogLiveData.postValue(ShowApiError(false))
    } finally {
        uploader.secondaryData.postValue(ShowProgressBarResult(false))
    }
}
