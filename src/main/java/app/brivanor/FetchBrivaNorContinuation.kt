/*
 * Runs as a coroutine body that shows the progress bar, asks the repository whether the member is
 * a phantom member and branches on the returned flag. A true flag fires the error event, a false
 * flag launches CallBrivaNorDataFlow, and any exception posts the API error dialog, logged only
 * when reportErrors is set.
 */
package app.brivanor

import androidx.lifecycle.viewModelScope
import logging.CrashLogger
import app.observers.fire
import app.brivanor.ShowProgressBar as ShowProgressBarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Checks whether the member is a phantom member; phantom members get the
 * error event, everyone else gets the member zone data loaded.
 */
class FetchBrivaNorContinuation(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.secondaryData.postValue(ShowProgressBarResult(true))

            val response = viewModel.repo.getPhantomMember()

            // A null response or null body ends the call here, posting no event and leaving the
            // progress bar as it was set above.
            if (response != null) {
                val phantomMember = response.body()

                if (phantomMember != null) {
                    if (phantomMember.Data) {
                        viewModel.errorLiveData.fire()
                    } else {
                        // Launched in viewModelScope rather than the given scope, so the data load
                        // runs as a separate job owned by the view model.
                        viewModel.viewModelScope.launch { CallBrivaNorDataFlow(true, viewModel)() }
                    }
                }
            }
        } catch (e: Throwable) {
            if (reportErrors) {
                CrashLogger.log(e)
            }
            viewModel.dialogLiveData.postValue(ShowApiError(true))
        }
    }
}
