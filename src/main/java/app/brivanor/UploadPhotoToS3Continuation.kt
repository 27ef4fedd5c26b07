/*
 * Second step of the member photo upload: posts the photo bytes and form fields to the pre-signed
 * URL through the repository. A 200 or 204 status launches the upload result check; any other
 * status or a null response hides the progress bar and posts the API error dialog, and a non-null
 * failed response also posts ErrorInfo built from the request method, status and error body. A
 * thrown exception hides the bar and posts the dialog too, adding a mapped API error only for
 * HttpException.
 */
package app.brivanor

import androidx.lifecycle.viewModelScope
import api.ErrorInfo
import logging.CrashLogger
import app.error.ErrorHolder
import app.brivanor.ShowProgressBar as ShowProgressBarResult
import app.poller.HttpExceptionMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Uploads [photoBytes] with [formFields] to [objectKey]; on success the
 * upload check is started, otherwise the error details are posted.
 */
class UploadPhotoToS3Continuation(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val objectKey: String,
    private val formFields: Map<String, String>,
    private val photoBytes: ByteArray,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.repo.uploadPhoto(
                uploadPhotoUrl = objectKey,
                attribute = formFields,
                byteArray = photoBytes,
            )

            // The safe calls send a null response to the else branch, since null never equals 200
            // or 204.
            if ((response?.code() == 200) || (response?.code() == 204)) {
                viewModel.viewModelScope.launch { checkPhotoUploadResult(false, viewModel) }
            } else {
                viewModel.secondaryData.postValue(ShowProgressBarResult(false))
                viewModel.dialogLiveData.postValue(ShowApiError(false))
                if (response != null) {
                    // Reading the raw request or the error body can throw; the inner catch drops
                    // only the error details, so the dialog already posted still stands.
                    try {
                        checkNotNull(response)
                        viewModel.presentLiveData.postValue(
                            ErrorInfo(
                                requestUrl = objectKey,
                                requestMethod = response.raw().request().method(),
                                statusCode = response.code(),
                                errorResponse = response.errorBody()?.string() ?: "",
                                rawErrorMessage = ErrorHolder.formatCode(
                                    ErrorHolder.ErrorSource.AWS,
                                    "001",
                                    "01",
                                    ErrorHolder.ErrorCategory.BrivaNor
                                )
                            )
                        )
                    } catch (e: Exception) {
                        // the error details are best effort only
                    }
                }
            }
        } catch (e: Throwable) {
            if (reportErrors) {
                CrashLogger.log(e)
            }

            viewModel.secondaryData.postValue(ShowProgressBarResult(false))
            viewModel.dialogLiveData.postValue(ShowApiError(false))
            // Only an HttpException gets mapped; its error code differs from the failed-status
            // path only in the third part, 99 instead of 01.
            if (e is HttpException) {
                viewModel.presentLiveData.postValue(
                    with(HttpExceptionMapper) { e.toApiError(ErrorHolder.formatCode(
                        ErrorHolder.ErrorSource.AWS,
                        "001",
                        "99",
                        ErrorHolder.ErrorCategory.BrivaNor
                    )) }
                )
            }
        }
    }
}
