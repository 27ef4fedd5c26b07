/*
 * Asks the repository for the VIP member item flow for the configured shop, brand 2, the given
 * timestamp and app version, and collects it with VipMemberItemCollector; any failure is
 * swallowed.
 */
package app.brivanor

import logging.CrashLogger
import app.config.AppConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the VIP member item flow into [VipMemberItemCollector].
 * Failures are reported only when [reportErrors] is set.
 */
class FetchMemberItemContinuation(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val timestamp: Long,
    private val appVersion: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val vipMemberItemData = viewModel.repo.fetchMemberItem(
                shopId = AppConfig.instance.getShopId(),
                timestamp = timestamp,
                brand = 2,
                appVer = appVersion,
            )

            // collect suspends until the flow completes, so exceptions from the collector's
            // binding also reach the catch below.
            vipMemberItemData.collect(VipMemberItemCollector(viewModel))
        } catch (e: Throwable) {
            if (reportErrors) {
                CrashLogger.log(e)
            }
        }
    }
}
