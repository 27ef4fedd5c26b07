package app.memberzoneitem

import app.brivanor.BrivaNorData
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import com.torlanix.data.model.brivanor.VipMemberInfo
import referee.EmployeeReferralInfoWrapper

/**
 * A titled row of the member zone: its [type] says what it shows and opens; the member's VIP data,
 * CRM tier and, for a shop link, the link fill in its title and badge.
 */
class BrivaNorItemData(val type: ItemType) : BrivaNorData() {
    var vipRoot: VipMemberDataRoot? = null
    var crmTier: CrmMemberTier? = null
    var linkData: VipMemberDisplayLinkData? = null
    var employeeReferralInfoWrapper = EmployeeReferralInfoWrapper()
    /** The rows of an other-info page. */
    var otherInfoList: List<*> = ArrayList<Any>()

    /** The member's VIP info (its group names the shop's VIP link). */
    val vipMemberInfo: VipMemberInfo
        get() = vipRoot?.datum?.vipMemberInfo ?: VipMemberInfo()

    /** The shop link of a link row; an empty one for other rows. */
    val displayLink: VipMemberDisplayLinkData
        get() = linkData ?: VipMemberDisplayLinkData()

    enum class ItemType {
        OpenCard, NonVIPOpenCard, Birthday, RewardPoint, MemberInfo, EInvoiceCarrier, LevelDescription,
        Question, ShopQA, LocationBook, Invoice, CreditCardCommon, ChangePassword, VipMemberDisplayLink,
        CosmedVipMemberDisplayLink, VipMemberOtherInfo, LoyaltyPoint, CouponPointExchange, BrireDex, Logout,
        EmployeeReferralCodeInfo, MemberRight, DeleteAccountEntry
    }
}
