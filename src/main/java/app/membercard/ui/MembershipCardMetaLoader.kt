/*
 * Fetches membership card metadata on the IO dispatcher and stores it on the view model's
 * repository. On failure the previous value stays, and the error is logged only if showErrors is
 * set.
 */
package app.membercard.ui

import app.coroutines.CoroutineDispatcherHolder
import logging.CrashLogger
import app.webapi.getMemberCardMeta
import kotlinx.coroutines.withContext

class MembershipCardMetaLoader(
    private val showErrors: Boolean,
    private val viewModel: MemberCardManagerViewModel,
) {
    suspend fun load() {
        try {
            val metaResult = withContext(CoroutineDispatcherHolder.ioDispatcher) {
                getMemberCardMeta()
            }
            viewModel.repository.membershipCardMeta = metaResult
        } catch (e: Throwable) {
            if (showErrors) {
                CrashLogger.log(e)
            }
        }
    }
}
