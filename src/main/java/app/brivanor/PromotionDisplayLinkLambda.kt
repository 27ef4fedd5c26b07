/*
 * Builds the promotion discount flow for a member card. When the config switch is off or the
 * member is not a tier member, it returns a flow that emits one empty PromotionDiscount. Otherwise
 * it returns a cold flow that runs a shop discount fetch for the card's member card id only when
 * collected. Any exception from that fetch is dropped, and the flow fails instead with a
 * display-code exception built by the view model with the CDN source.
 */
package app.brivanor

import app.error.ErrorHolder
import app.feature.ConfigSwitch
import app.api.ApiReturnCode
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import app.memberdata.CardInfoItem
import app.config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector

class PromotionDisplayLinkLambda(private val viewModel: BrivaNorViewModelV3) {
    suspend operator fun invoke(upstreamValue: CardInfoItem): Flow<PromotionDiscount> {
        val crmMember = viewModel.repo.memberInfoStore.crmMemberTier
        // A null tier, null tier data, or the API0003 return code each count as non-member.
        if (!ConfigSwitch.isEnabled()
            || crmMember == null
            || crmMember.Data == null || ApiReturnCode.API0003.toString() == crmMember.ReturnCode) {
            // return non-member empty result
            return flow<PromotionDiscount> { EmptyPromotionLambda()(this) }
        }

        // The member card id comes from the passed card's tier and its data, which must both be
        // non-null here.
        val shopPromotionDiscountFetcher =
            { collector: FlowCollector<Any?> -> ShopPromotionDiscountFetcher(
                AppConfig.getInstance().shopId,
                AppConfig.defaultPageIndex,
                "Newest",
                0,
                30,
                "All",
                "AndroidApp",
                upstreamValue.crmMemberTier!!.Data!!.MemberCardId.toInt(),
                collector) }

        val fetchWrapper =
            flow<PromotionDiscount> { @Suppress("UNCHECKED_CAST") shopPromotionDiscountFetcher(this as FlowCollector<Any?>).fetch() }.catch { cause ->
                PromotionDisplayLinkErrorHandler(viewModel)(this, cause)
            }
        return fetchWrapper
    }

    internal class PromotionDisplayLinkErrorHandler(private val viewModel: BrivaNorViewModelV3) {
        suspend operator fun invoke(collector: FlowCollector<PromotionDiscount>, cause: Throwable) {
            // Ignores the collector and cause, so the flow ends with this new exception.
            throw viewModel.createDisplayCodeException(ErrorHolder.ErrorSource.CDN, "002")
        }
    }

    internal class EmptyPromotionLambda {
        suspend operator fun invoke(collector: FlowCollector<PromotionDiscount>) {
            collector.emit(PromotionDiscount())
        }
    }
}
