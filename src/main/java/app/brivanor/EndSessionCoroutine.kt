/*
 * Logs the user out and then always pulses bindingLiveData from finally. Observers therefore react
 * whether logout succeeded or threw. Exceptions are swallowed and logged only when notifyOnError
 * is set.
 */
package app.brivanor

import logging.CrashLogger
import app.observers.EventUtils
import app.webapi.LoginApiProvider

/** BrivaNorViewModelV3.endSession 用：呼叫 logout，finally 時觸發 bindingLiveData。 */
internal class EndSessionCoroutine(
    private val notifyOnError: Boolean,
    private val viewModel: BrivaNorViewModelV3
) {
    suspend fun run() {
        try {
            LoginApiProvider.loginApiService.logout("text/html")
        } catch (e: Throwable) {
            if (notifyOnError) CrashLogger.log(e)
        } finally {
            EventUtils.impulse(viewModel.bindingLiveData)
        }
    }
}
