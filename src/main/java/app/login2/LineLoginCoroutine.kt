/*
 * Sends a Line token and the login parameters through the presenter's data source and branches on
 * the returned code: API3341 reports a Line login success to the tracker, and API3340 shows the
 * server message. An exception is logged only when logErrors is true and is not rethrown, and the
 * finally block hides the loading indicator in every outcome.
 */
package app.login2

import login.LoginType
import model.LoginParams
import logging.CrashLogger

/**
 * Coroutine that handles Line login token submission.
 * Calls dataSource.lineLogin(token, loginParams), tracks success on API3341,
 * and shows error on API3340.
 */
internal class LineLoginCoroutine(
    private val logErrors: Boolean,
    private val presenter: LoginMainPresenter,
    private val token: String,
    private val loginParams: LoginParams,
) {
    suspend fun execute() {
        try {
            val loginReturnResult = presenter.dataSource.lineLogin(token, loginParams)
            when (loginReturnResult.returnCode) {
                "API3341" -> {
                    presenter.loginTracker.onLoginSuccess(LoginType.LineLogin, loginParams, presenter.loginSource)
                }
                "API3340" -> {
                    presenter.view.hideLoading()
                    // A null message skips the error display, so this branch then only hides the
                    // loading indicator.
                    loginReturnResult.message?.let { message ->
                        presenter.view.showError(message)
                    }

                }
                else -> {}
            }
        } catch (e: Throwable) {
            if (logErrors) {
                CrashLogger.log(e)
            }
        } finally {
            presenter.view.hideLoading()
        }
    }
}
