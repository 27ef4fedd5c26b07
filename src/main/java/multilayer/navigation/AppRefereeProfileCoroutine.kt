/*
 * Fetches the referee setting through the view model's repository and, only on an API0001 return
 * code, publishes whether login is required. It then starts the referee check, or raises a login
 * prompt when login is required and no user is logged in.
 */
package multilayer.navigation

import com.torlanix.data.model.referee.LocationRefereeSetting
import logging.CrashLogger
import event.ConsumableEvent
import security.LoginChecker

internal suspend fun appRefereeProfileCoroutine(
    reportErrors: Boolean,
    viewModel: MultiLayerNavigationViewModel,
) {
    try {
        val response = viewModel.repo.getRefereeSetting()
        if (response.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
            viewModel._requireLogin.value = response.data?.isRequireLogin
            if (response.data?.isRequireLogin == true) {
                if (LoginChecker.isLoggedIn()) {
                    // Passes true as shouldShowLogin; a missing employee-column flag counts as
                    // false.
                    viewModel.launchCheckReferee(
                        true,
                        response.data?.isEmployeeColumnVisible ?: false
                    )
                } else {
                    viewModel._loginPrompt.value = ConsumableEvent(true)
                }
            } else {
                viewModel.launchCheckReferee(
                    false,
                    response.data?.isEmployeeColumnVisible ?: false
                )
            }
        }
    } catch (e: Throwable) {
        if (reportErrors) {
            CrashLogger.log(e)
        }
    } finally {
        // The finally block runs after success, failure or cancellation, so the loading flag is
        // cleared in every case.
        viewModel._loading.value = false
    }
}
