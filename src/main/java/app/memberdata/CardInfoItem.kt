/*
 * Holds, in mutable fields, what the member zone's load stages fetched for the member, each null
 * or empty until its stage sets it. The derived getters read those fields on each access instead
 * of caching them, and several return a fresh empty object in place of null, so rows can read them
 * before the data arrives.
 */
package app.memberdata

import app.brivanor.info.MemberPersonalInfo
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import referee.EmployeeReferralInfoWrapper

/** The member zone's store: everything its load stages fetched for the member, kept for the rows. */
class CardInfoItem {
    var memberPersonalInfoWrapper: MemberPersonalInfo = MemberPersonalInfo()
    var memberTierDescription: String? = null
    var vipMemberDataRoot: VipMemberDataRoot? = null
    var crmMemberTierData: CrmMemberTierData? = null
    /**
     * Both this and memberTierData read crmMemberTierData, so setting that one field changes both.
     */
    val crmMemberTier: CrmMemberTierData? get() = crmMemberTierData
    val memberTierData: CrmMemberTierData? get() = crmMemberTierData
    var displaySettings: VIPMemberDisplaySettings? = null
    var memberSettingData: BrivanorSettingListReturnCode? = null
    var employeeReferralInfo: EmployeeReferralInfoWrapper = EmployeeReferralInfoWrapper()
    var promotionDiscount: PromotionDiscount? = null
    var displayLink: VipMemberDisplayLink? = null
    var nonVipOpenCardStatus: PresentStatus? = null
    var openCardStatus: PresentStatus? = null
    var birthdayStatus: PresentStatus? = null
    var crmShopMemberCard: CrmShopMemberCard? = null
    var shippingStatus: ShippingStatus? = null
    var totalBalancePoint: TotalBalancePointData? = null
    var fullCostGift: FullCostGift? = null
    var lineBindingEnabled: Boolean = false
    var lineJoiningRewardInfo: com.torlanix.data.model.brivanor.LineJoiningRewardInfoData? = null

    /**
     * Null while vipMemberDataRoot is unset or has no datum; getMemberInfo and isInfoIncomplete
     * build on it.
     */
    val vipMemberData get() = vipMemberDataRoot?.datum
    /**
     * Until openCardStatus is set, each read builds a new empty PresentStatus.
     */
    val openCardPresentStatusData get() = openCardStatus ?: PresentStatus()
    val birthdayPresentStatusData get() = birthdayStatus ?: PresentStatus()
    val vipMemberDisplaySettings get() = displaySettings
    /**
     * Returns a new empty VipMemberData when none is loaded, so callers need no null check.
     */
    fun getMemberInfo() = vipMemberData ?: com.torlanix.data.model.brivanor.VipMemberData()

    /** The member has no VIP status yet: their member info is still to be filled in. */
    fun isInfoIncomplete(): Boolean = vipMemberData?.vipMember?.statusTypeDef.isNullOrEmpty()
    /**
     * Unlike vipMemberDataRoot, never null: an empty VipMemberDataRoot stands in until one is
     * loaded.
     */
    val vipMember get() = vipMemberDataRoot ?: VipMemberDataRoot()
}
