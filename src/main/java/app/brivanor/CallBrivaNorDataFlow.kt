package app.brivanor

import logging.CrashLogger
import app.poller.FlowUtils

class CallBrivaNorDataFlow(val showError: Boolean, val viewModel: BrivaNorViewModelV3) {
    suspend operator fun invoke() {
        try {
            // Stages are chained in this fixed order through FlowUtils.flatMapConcat, and
            // FullCostGiftCollector receives the output of the last stage.
            FlowUtils.flatMapConcat(
                viewModel.getVipMemberSettings(),
                MemberPersonalInfoLoader(viewModel)
            ).let {
                FlowUtils.flatMapConcat(
                    it,
                    PromotionDisplayLinkLambda(viewModel)
                )
            }.let {
                FlowUtils.flatMapConcat(
                    PromotionDisplayLinkFlow(it, viewModel),
                    PromotionDisplayLinkFlow2(viewModel)
                )
            }.let {
                FlowUtils.flatMapConcat(
                    it,
                    SetCardDataAndMapToCrmSuspend(viewModel)
                )
            }.let {
                FlowUtils.flatMapConcat(
                    it,
                    BalanceAndStatusInfoFlow(viewModel)
                )
            }.let {
                FlowUtils.flatMapConcat(
                    it,
                    ShippingStatusInfoFlow(viewModel)
                )
            }.let {
                FlowUtils.flatMapConcat(
                    it,
                    BalanceStatusInfoCollector(viewModel)
                )
            }.let {
                it.collect(FullCostGiftCollector(viewModel))
            }
        } catch (throwable: Throwable) {
            // Every failure is caught here. It is logged only when showError is true and otherwise
            // dropped silently.
            if (showError) {
                CrashLogger.log(throwable)
            }
        } finally {
            // This runs after both success and failure, so the progress bar is always hidden.
            viewModel.secondaryData.postValue(ShowProgressBarResult(false))
        }
    }
}
