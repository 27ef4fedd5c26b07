/*
 * Collects the button visibility flow from the data source into a LoginButtonsVisibilityCollector,
 * which updates the login view for each emitted value.
 */
package app.login2

import kotlinx.coroutines.flow.catch
import logging.CrashLogger

/**
 * Coroutine that loads the login button visibility configuration and
 * collects it into LoginButtonsVisibilityCollector.
 */
internal class LoginButtonsVisibilityCoroutine(
    private val logErrors: Boolean,
    private val presenter: LoginMainPresenter,
) {
    suspend fun execute() {
        try {
            LoginButtonsVisibilityCollector(presenter).let { loginButtonsVisibilityCollector ->
                presenter.dataSource.getLoginButtonVisibility().catch {
                    // If the upstream flow fails, the collector still receives a value with both
                    // buttons hidden; errors thrown by the collector itself bypass this catch and
                    // reach the outer one.
                    VisibilityTransform.transform(this)
                }.collect(loginButtonsVisibilityCollector)
            }
        } catch (ee: Throwable) {
            if (logErrors) {
                CrashLogger.log(ee)
            }
        }
    }
}
