package app.brivanor

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.data.model.brivanor.VipShopMemberCard

/**
 * The member card row: the member's CRM tier (its card image) and shop card (its barcode); for the
 * V3 header also the display settings, the photo, the member's data and the shop's card levels.
 */
data class MemberCardData(
    val memberTier: CrmMemberTier? = null,
    val memberCard: VipShopMemberCard? = null,
    val hasMemberTier: Boolean = memberTier != null,
    val isCardSelected: Boolean = memberCard != null,
    val displaySettings: VIPMemberDisplaySettingsData? = null,
    val photoUrl: String = "",
    val vipMemberData: VipMemberData? = null,
    val isCrm: Boolean = memberTier != null,
    val crmShopMemberCardData: CrmShopMemberCardData? = null,
    val clickOptions: ClickOptions = ClickOptions(),
) : BrivaNorData() {
    val crmMemberTier: CrmMemberTier? get() = memberTier
    val vipShopMemberCard: VipShopMemberCard? get() = memberCard
    val hasTier: Boolean get() = hasMemberTier
    val cardImageUrl: String? get() = memberTier?.MemberCardImagePath
    val tradesInfo get() = vipMemberData?.tradesInfo

    /** Which extra gestures the row answers. */
    data class ClickOptions(val longPressEnabled: Boolean = false)
}
