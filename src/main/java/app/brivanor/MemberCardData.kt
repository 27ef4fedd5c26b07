package app.brivanor

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.VipShopMemberCard

/** The member card row: the member's CRM tier (its card image) and shop card (its barcode). */
data class MemberCardData(
    val memberTier: CrmMemberTier? = null,
    val memberCard: VipShopMemberCard? = null,
    val hasMemberTier: Boolean = memberTier != null,
    val isCardSelected: Boolean = memberCard != null,
) : BrivaNorData()
