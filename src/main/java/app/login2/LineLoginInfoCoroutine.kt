package app.login2

import logging.CrashLogger

/**
 * Coroutine that fetches and sets the Line login channel ID.
 */
internal class LineLoginInfoCoroutine(
    private val logErrors: Boolean,
    private val presenter: LoginMainPresenter,
) {
    suspend fun execute() {
        try {
            // Missing data sets an empty id. On an exception the id stays unchanged.
            presenter.view.setLineChannelId(presenter.dataSource.getLineLoginInfo().data?.loginChannelId ?: "")
        } catch (e: Throwable) {
            if (logErrors) {
                CrashLogger.log(e)
            }
        }
    }
}
