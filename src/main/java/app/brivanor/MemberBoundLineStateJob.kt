package app.brivanor

import app.config.AppConfig
import logging.CrashLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Loads whether the member is bound to LINE and hands the result to [MemberLineBindingCollector].
 * On any failure the member is treated as bound.
 */
internal class MemberBoundLineStateJob(
    private val viewModel: BrivaNorViewModelV3,
    private val reportErrors: Boolean,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        try {
            val shopId = AppConfig.shopId()
            // If any link in this chain is null, the member id becomes 0 and the request is still
            // sent with member id 0.
            val memberId = viewModel.repo.memberWrapper.vipMemberDataRoot?.datum?.vipMember?.memberId ?: 0

            memberLineBindingFlow(shopId = shopId, memberId = memberId.toLong())
                .collect(MemberLineBindingCollector(viewModel))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            if (reportErrors) {
                CrashLogger.log(e)
            }
            // Failures fall back to "bound", the same value the collector stores for any return
            // code other than API0001.
            viewModel.repo.memberWrapper.lineBindingEnabled = true
        }
    }
}
