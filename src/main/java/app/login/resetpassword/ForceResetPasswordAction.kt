package app.login.resetpassword

import android.content.Context
import app.webapi.LoginApiProvider
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.CrashLogger

/**
 * Sends the new [password] of the presenter's account. On success the presenter keeps it and
 * reports the reset on isSendSuccessful; otherwise the server's message is shown, and a
 * failed request is logged when [isReportable].
 */
class ForceResetPasswordAction(
    private val isReportable: Boolean,
    private val completion: Any?,
    private val context: Context,
    private val presenter: ForceResetPasswordPresenter,
    private val password: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = LoginApiProvider.loginApiService.forceResetPassword(presenter.account, password).body()
            if (result?.ReturnCode == "API0001") {
                presenter.password = password
                presenter.isSendSuccessful.value = true
            } else {
                presenter.view.showError(result?.Message.orEmpty())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (isReportable) CrashLogger.log(e)
            presenter.view.showError(e.message.orEmpty())
        }
    }
}
