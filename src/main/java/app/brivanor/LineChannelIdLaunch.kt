/*
 * Fetches login channel info for the configured shop into a collector that stores the channel id.
 * Any Throwable is caught; it is logged only when isSaveCrashLog is true.
 */
package app.brivanor

import app.config.AppConfig
import logging.CrashLogger
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.LineChannelIdLaunch(isSaveCrashLog: Boolean, viewModel: BrivaNorViewModelV3) {
    try {
        app.brivanor.LineOaChannelInfoFetcher(AppConfig.getShopId())(LoginLineChannelCollector(viewModel))
    } catch (t: Throwable) {
        if (isSaveCrashLog) {
            CrashLogger.logException(t)
        }
    }
}
