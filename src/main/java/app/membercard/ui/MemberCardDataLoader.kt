/*
 * Fetches display settings through the view model's repository into a shared reference, and logs a
 * failure only when shouldThrowError is true.
 */
package app.membercard.ui

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import kotlin.jvm.internal.Ref
import logging.CrashLogger

class MemberCardDataLoader(
    private val shouldThrowError: Boolean,
    private val settingsTarget: Ref.ObjectRef<VIPMemberDisplaySettings>,
    private val repoProvider: MemberCardManagerViewModel
) {
    suspend fun load() {
        try {
            settingsTarget.element = repoProvider.repository.fetchMemberDisplaySettings()
        } catch (t: Throwable) {
            if (shouldThrowError) {
                CrashLogger.logException(t)
            }
        }
    }
}
