/*
 * Runs the member zone's loading chain. It starts from the VIP member settings flow, and each
 * `.let` step passes the previous flow to `FlowUtils.flatMapConcat` along with the next loader's
 * method, so the stages run in the order listed and each is fed by the one before. The last flow
 * is collected by `FullCostGiftCollector`, which stores the result in the view model.
 */
package app.brivanor

import logging.CrashLogger
import app.poller.FlowUtils
import app.brivanor.ShowProgressBar as ShowProgressBarResult
import app.memberdata.CardInfoItem
import com.torlanix.data.model.brivanor.FullCostGift
import kotlinx.coroutines.flow.Flow

class CallBrivaNorDataFlow(val showError: Boolean, val viewModel: BrivaNorViewModelV3) {
    suspend operator fun invoke() {
        try {
            FlowUtils.flatMapConcat(
                viewModel.getVipMemberSettings(),
                MemberPersonalInfoLoader(viewModel)::load
            ).let {
                FlowUtils.flatMapConcat(
                    it,
                    PromotionDisplayLinkLambda(viewModel)::invoke
                )
            }.let {
                // This stage differs from the rest: the previous flow is wrapped in
                // `PromotionDisplayLinkFlow`, and each `CardInfoItem` it yields is opened through
                // a new `PromotionDisplayLinkFlow2`.
                FlowUtils.flatMapConcat(
                    PromotionDisplayLinkFlow(it, viewModel),
                    { input: CardInfoItem -> PromotionDisplayLinkFlow2(input, viewModel).open() }
                )
            }.let {
                FlowUtils.flatMapConcat(
                    it,
                    SetCardDataAndMapToCrmSuspend(viewModel)::setCardDataAndMapToCrm
                )
            }.let {
                FlowUtils.flatMapConcat(
                    it,
                    BalanceAndStatusInfoFlow(viewModel)::invoke
                )
            }.let {
                FlowUtils.flatMapConcat(
                    it,
                    ShippingStatusInfoFlow(viewModel)::invoke
                )
            }.let {
                FlowUtils.flatMapConcat(
                    it,
                    BalanceStatusInfoCollector(viewModel)::invoke
                )
            }.let {
                (it as Flow<FullCostGift?>).collect(FullCostGiftCollector(viewModel))
            }
        } catch (throwable: Throwable) {
            // Any failure ends the whole chain, and nothing is rethrown; `showError` only decides
            // whether the failure is logged.
            if (showError) {
                CrashLogger.log(throwable)
            }
        } finally {
            // This runs after success, failure or cancellation, so the progress bar is always
            // hidden; `postValue` can be called from any thread.
            viewModel.secondaryData.postValue(ShowProgressBarResult(false))
        }
    }
}
