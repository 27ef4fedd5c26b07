/*
 * Copies fetched VIP, tier and card data into the updater's shared state and returns the personal
 * info unchanged. Inputs go first to updater.memberHelper when present, then into
 * updater.memberCard, where the current tier level selects the card image and the price shown.
 */
package app.cms.helper

import app.brivanor.info.MemberPersonalInfo
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.brivanor.v2.level.MemberConditionType as ConditionType

class VipMemberSettingsUpdate(private val updater: MemberCardModuleDataUpdater) {

    suspend operator fun invoke(
        vipMemberData: VipMemberDataRoot,
        crmMemberTierData: CrmMemberTierData,
        crmShopMemberCard: CrmShopMemberCard,
        memberPersonalInfo: MemberPersonalInfo
    ): MemberPersonalInfo {
        // When memberHelper is null, these four assignments are skipped.
        updater.memberHelper?.setVipMemberData(vipMemberData)
        // The same vipShopMemberCard value feeds both the card and the card-number setters.
        updater.memberHelper?.setShopMemberCard(vipMemberData.datum?.vipShopMemberCard)
        updater.memberHelper?.setShopMemberCardNumber(vipMemberData.datum?.vipShopMemberCard)
        updater.memberHelper?.setCarrierCode(
            vipMemberData.datum?.vipMemberInfo?.carrierCode)

        updater.memberCard.apply {
            settings = updater.vipSettings
            fullName = vipMemberData.datum?.vipMemberInfo?.fullName ?: ""
            crmMemberTier = crmMemberTierData.Data
            avatarUrl = memberPersonalInfo.avatarUrl
            val cardList = crmShopMemberCard.Data.MemberCardList
            // A missing tier counts as level 0, so matching falls to any card whose Level is 0.
            val levelId = crmMemberTierData.Data?.MemberCardLevel ?: 0
            bgImageUrl = cardList.find {
                it.Level == levelId
            }?.ImagePath ?: ""
            val memberCard = cardList.find {
                it.Level == levelId
            }
            // find returns the first match in list order, so this is the first visible higher
            // level listed, not necessarily the lowest.
            val nextMemberCard = cardList.find {
                it.Level > levelId && it.isHiddenLevel != true
            }
            // Upgrade price while a higher level exists, renewal price at the top level
            renewalOrUpgradePrice = if (nextMemberCard != null || cardList.any { it.Level > levelId }) {
                nextMemberCard?.UpgradeConditionList?.find {
                    it.Type == ConditionType.TradesSum.name
                }?.Value
            } else {
                memberCard?.RenewConditionList?.find {
                    it.Type == ConditionType.TradesSum.name
                }?.Value
            }
        }

        return memberPersonalInfo
    }
}
