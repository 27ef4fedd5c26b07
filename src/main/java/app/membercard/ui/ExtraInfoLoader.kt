/*
 * Fetches member card operation settings on the IO dispatcher and stores them in a shared
 * reference cell, which the caller reads after load() returns. On failure the cell keeps its
 * previous value, and the error is logged only when showErrors is set.
 */
package app.membercard.ui

import app.coroutines.CoroutineDispatcherHolder
import logging.CrashLogger
import app.webapi.getMemberCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class ExtraInfoLoader(
    private val showErrors: Boolean,
    private val resultRef: Ref.ObjectRef<MembershipCardOperationSettings>,
    private val viewModel: MemberCardManagerViewModel,
) {
    suspend fun load() {
        try {
            val settingsResult = withContext(CoroutineDispatcherHolder.ioDispatcher) {
                getMemberCardOperationSettings()
            }
            resultRef.element = settingsResult
        } catch (e: Throwable) {
            if (showErrors) {
                CrashLogger.log(e)
            }
        }
    }
}
