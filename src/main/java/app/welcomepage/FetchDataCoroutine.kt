/*
 * Runs the welcome page's loading sequence. It first checks the app notification and, if the
 * status is not "online", shows a non-cancelable notice dialog and stops. Otherwise it saves the
 * welcome data and builds every task group from the view model on the given scope. The ordered
 * groups go through executeTasks, and the preload and optional groups go to hintWhenFail. Only the
 * required groups are awaited; once they finish, any first pending result is posted, the main page
 * is opened and Success is posted. A throwable may be reported, and any failure other than
 * cancellation posts false to mutableState.
 */
package app.welcomepage

import android.app.AlertDialog
import android.content.Intent

import com.torlanix.data.model.openapp.AppNotificationData

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll

import lifecycle.DynamicLinkParser as SourceLiveData
import logging.CrashLogger
import app.welcomepage.model.WelcomeResult
import app.censor.CensorConfig as RepositorySource
import ui.OkButtonListener
import app.startup.PageTracker
import app.startup.R.string as StringRes2

class FetchDataCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: WelcomePageViewModel,
    private val repositorySource: RepositorySource,
    private val sourceLiveData: SourceLiveData,
    private val intent: Intent,
    private val dialogHost: PageTracker,
) {

    suspend fun run(scope: CoroutineScope) {
        val repository = viewModel.repo

        try {
            val result: AppNotificationData = repository.fetchAppNotification()
            // Any status other than exactly "online" counts as offline, and the dialog's message
            // is taken from OfflineMessage.
            if (result.Status != "online") {
                AlertDialog.Builder(dialogHost.context).setMessage(result.OfflineMessage)
                    .setPositiveButton(StringRes2.ok, OkButtonListener(dialogHost)).setTitle(StringRes2.notice)
                    .setCancelable(false).show()
                // Returning here skips all loading, and nothing is posted to mutableResult or
                // mutableState.
                return
            }

            repository.saveWelcomeData(repository.fetchWelcomeData())

            viewModel.hintWhenFail(viewModel.createPreloadTasks(scope))

            val firstOptionalTasks = viewModel.createFirstOptionalTasks(scope)
            val sourceTasks = viewModel.createSourceTasks(scope, repositorySource)
            val firstOrderedTasks = viewModel.createFirstOrderedTasks(scope)
            val secondOptionalTasks = viewModel.createSecondOptionalTasks(scope)
            val thirdOptionalTasks = viewModel.createThirdOptionalTasks(scope)
            val secondOrderedTasks = viewModel.createSecondOrderedTasks(scope)
            val intentTasks = viewModel.createIntentTasks(scope, sourceLiveData, intent)
            val firstRequiredTasks = viewModel.createFirstRequiredTasks(scope)
            val secondRequiredTasks = viewModel.createSecondRequiredTasks(scope)
            val fourthOptionalTasks = viewModel.createFourthOptionalTasks(scope)

            viewModel.executeTasks(firstOrderedTasks + secondOrderedTasks)

            val optionalList = firstOptionalTasks + secondOptionalTasks + thirdOptionalTasks + fourthOptionalTasks
            viewModel.hintWhenFail(optionalList)

            // A failure in any of these tasks aborts loading
            val requiredList = sourceTasks + intentTasks + firstRequiredTasks + secondRequiredTasks
            // awaitAll rethrows the first failure among the required deferreds, which sends
            // control to the catch block, so the main page is not opened.
            requiredList.awaitAll()

            if (viewModel.pendingResults.isNotEmpty()) {
                // Only the first pending result is posted, and clear() drops the rest.
                viewModel.mutableResult.postValue(viewModel.pendingResults[0])
                viewModel.pendingResults.clear()
            }
            // Reached only when every required task completed without throwing: on to the main page.
            dialogHost.openMain(intent, viewModel.uri)
            viewModel.mutableResult.postValue(WelcomeResult.Success)
        } catch (throwable: Throwable) {
            // Reporting depends only on reportErrors, so cancellations are reported too.
            if (reportErrors) CrashLogger.report(throwable)
            // Cancellation is not posted as a failure; a failed server call shows the offline page
            if (throwable !is CancellationException) {
                viewModel.mutableState.postValue(false)
            }
        }
    }
}
