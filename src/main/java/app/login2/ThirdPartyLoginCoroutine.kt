/*
 * Sends a third-party token and the login parameters through the presenter's data source and
 * branches on the returned code: API3251 reports a third-party login success to the tracker, and
 * API3259 shows the server message as an error. An exception is logged only when logErrors is true
 * and is not rethrown.
 */
package app.login2

import login.LoginType
import model.LoginParams
import logging.CrashLogger

/**
 * Coroutine that handles third-party login token submission.
 * Calls dataSource.thirdPartyLogin(token, loginParams), tracks success on API3251,
 * and shows error on API3259.
 */
internal class ThirdPartyLoginCoroutine(
    private val logErrors: Boolean,
    private val presenter: LoginMainPresenter,
    private val token: String,
    private val loginParams: LoginParams,
) {
    suspend fun execute() {
        try {
            val loginReturnCode = presenter.dataSource.thirdPartyLogin(token, loginParams)
            // A null result falls to the empty else branch through the safe call, leaving only the
            // finally block to act.
            when (loginReturnCode?.ReturnCode) {
                "API3251" -> {
                    presenter.loginTracker.onLoginSuccess(LoginType.ThirdPartyLogin, loginParams, presenter.loginSource)
                }
                "API3259" -> {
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
            // Runs in every outcome, including an exception or an unknown code, so the loading
            // indicator is hidden after each call.
            presenter.view.hideLoading()
        }
    }
}
