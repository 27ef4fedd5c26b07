/*
 * First step of the member photo upload: shows the progress bar, asks the web API for a pre-signed
 * target for a jpg and, when the return code is API0001 and an upload URL is present, launches
 * UploadPhotoToS3Continuation with that URL, the form fields and the bytes. Every other outcome, a
 * thrown exception included, hides the progress bar and posts the API error dialog; after a
 * hand-off the bar stays shown for the next step.
 */
package app.brivanor

import androidx.lifecycle.viewModelScope
import logging.CrashLogger
import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.UploadMemberPhotoReturnCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torlanix.retrofit.unwrap
import app.brivanor.ShowProgressBar as ShowProgressBarResult

/**
 * Requests a pre-signed upload target and, when one is returned,
 * starts the upload of [photoBytes] to it.
 */
class UploadMemberPhotoContinuation(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val photoBytes: ByteArray,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.secondaryData.postValue(ShowProgressBarResult(true))

            val locationKey = "jpg"
            val shopIdInt = AppConfig.getShopId()
            // The request runs on the IO dispatcher; anything unwrap throws lands in the catch
            // below.
            val preSignedResponse = withContext(Dispatchers.IO) {
                WebApiClient.webApiService
                    .startUploadMemberPhoto(shopIdInt, locationKey).unwrap()
            }
            val uploadUrl = preSignedResponse.data?.uploadUrl
            // Null field values become the text "null" rather than being dropped, so every key in
            // the response is sent on; a missing data block gives an empty map.
            val s3Fields = preSignedResponse.data?.fields?.mapValues { it.value?.toString() ?: "null" }
                .orEmpty()
            if (preSignedResponse.returnCode == UploadMemberPhotoReturnCode.API0001.name && !uploadUrl.isNullOrEmpty()) {
                viewModel.viewModelScope.launch(
                    block = UploadPhotoToS3Continuation(false, viewModel, uploadUrl, s3Fields, photoBytes)
                )
            } else {
                viewModel.secondaryData.postValue(ShowProgressBarResult(false))
                viewModel.dialogLiveData.postValue(ShowApiError(false))
            }
        } catch (e: Throwable) {
            if (reportErrors) {
                CrashLogger.log(e)
            }

            viewModel.secondaryData.postValue(ShowProgressBarResult(false))
            viewModel.dialogLiveData.postValue(ShowApiError(false))
        }
    }
}
