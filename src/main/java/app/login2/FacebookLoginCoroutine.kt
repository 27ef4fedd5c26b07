/*
 * Sends a Facebook token and the login parameters through the presenter's data source and branches
 * on the returned code: API3141 reports a Facebook login success to the login tracker, and API3149
 * shows the server message as an error. An exception is logged only when logErrors is true and is
 * not rethrown.
 */
package app.login2

import login.LoginType
import model.LoginParams
import logging.CrashLogger

/**
 * Coroutine that handles Facebook login token submission.
 * Calls dataSource.facebookLogin(token, loginParams), tracks success on API3141,
 * and shows error on API3149.
 */
internal class FacebookLoginCoroutine(
    private val logErrors: Boolean,
    private val presenter: LoginMainPresenter,
    private val token: String,
    private val loginParams: LoginParams,
) {
    suspend fun execute() {
        try {
            val loginReturnCode = presenter.dataSource.facebookLogin(token, loginParams)
            // The safe call sends a null result to the empty else branch, so only the finally
            // block acts on it.
            when (loginReturnCode?.ReturnCode) {
                "API3141" -> {
                    presenter.loginTracker.onLoginSuccess(LoginType.FacebookLogin, loginParams, presenter.loginSource)
                }
                "API3149" -> {
                    presenter.view.hideLoading()
                    presenter.view.showError(loginReturnCode!!.Message)
                }
                else -> {}
            }
        } catch (e: Throwable) {
            if (logErrors) {
                CrashLogger.log(e)
            }
        } finally {
            // Runs after success, an error code, an unknown code or an exception, so the loading
            // indicator is hidden whatever the outcome.
            presenter.view.hideLoading()
        }
    }
}
