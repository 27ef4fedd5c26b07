/*
 * Builds a flow of the member card to show for the member's selected card. Card metadata and, when
 * points or stored value are on, that card's details are combined and written into the updater's
 * shared memberCard. When the feature is off or no card is selected, memberCard is emitted
 * unchanged. Failures in either source become empty data, so the combined flow still emits.
 */
package app.cms.helper

import app.config.AppConfig
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.model.data.MemberCard
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import app.brivanor.info.MemberPersonalInfo
import cardutils.CardUtils

class MemberCardsDataCoroutine(
    private val updater: MemberCardModuleDataUpdater
) {

    suspend operator fun invoke(memberPersonalInfo: MemberPersonalInfo): Flow<CmsMemberCard> {
        if (!AppConfig.isMemberCardEnabled()) {
            return flow {
                emit(updater.memberCard)
            }
        }

        val cardMetaFlow: Flow<MembershipCardMeta> =
            updater.repo.getCardMeta().catch {
                emit(MembershipCardMeta())
            }

        // Without a selected card, neither source is requested.
        val currentSelectCardData = memberPersonalInfo.selectedCard ?: return flow {
            emit(updater.memberCard)
        }

        val cardsDetailFlow: Flow<MemberCardsDetailData> = if (
            updater.vipSettings?.IsShowLoyaltyPointInfo == true ||
            updater.vipSettings?.isEnableStoredValue == true
        ) {
            // Enable point or wallet = Get all card details
            val cardIds = CardUtils.listOf(currentSelectCardData.code)
            updater.repo.getCardsDetail(cardIds).catch {
                emit(MemberCardsDetailData())
            }
        } else {
            // Disable both point & wallet = Don't get card details
            flow {
                emit(MemberCardsDetailData())
            }
        }

        // combine emits only after both flows have emitted once, then again on each later emission
        // of either.
        return combine(cardMetaFlow, cardsDetailFlow) { cardMetaModelData, cardsDetailModelData ->
            val cardMeta = cardMetaModelData.data?.firstOrNull { currentSelectCardData.id == it.id }
            val cardDetail = cardsDetailModelData.data?.firstOrNull { currentSelectCardData.code == it.code }
            updater.memberHelper?.let { memberHelper ->
                // Remember the selected card's code as the default card
                val editor = memberHelper.sharedPreferences.edit()
                // The selected card's code is stored even when no detail matches it, such as
                // when details were never fetched.
                editor.putString("com.login.member.default.card.code", currentSelectCardData.code)
                editor.apply()
            }
            // The updater's memberCard is changed in place and returned, so every path hands out
            // the same object.
            updater.memberCard.apply {
                memberDefaultCard = MemberCard(currentSelectCardData.id.toString(), currentSelectCardData.code, cardMeta?.imageUrl ?: "")
                // With no matching detail, these fields become null and clear earlier values.
                point = cardDetail?.point
                pointToDollars = cardDetail?.pointsToDollars
                walletAmount = cardDetail?.walletAmount
            }
        }
    }
}
