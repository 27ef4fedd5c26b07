package com.torlanix.brivanor.v3

import android.app.Activity
import android.content.Context
import app.brivanor.BrivaNorData
import app.brivanor.BrivaNorHelper
import app.brivanor.DashboardData
import app.brivanor.MemberCardData
import app.brivanor.TextItem
import app.brivanor.item.CommonItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import items.PromotionData
import app.memberdata.CardInfoItem
import app.memberzoneitem.BrivaNorItemData
import app.memberzoneitem.BrivaNorItemData.ItemType
import com.torlanix.R

/** The rows the loaded member zone shows, top to bottom. */
fun CardInfoItem.toRows(context: Context): List<BrivaNorData> = listOfNotNull(
    // The header with the member's photo or small card, where the shop shows them; the large card
    // stays for a shop without the small one.
    displaySettings?.data?.takeIf { it.isShowMemberPhoto || it.isShowSmallMemberCard }?.let {
        MemberCardData(
            memberTier = crmMemberTier?.Data,
            memberCard = vipMemberData?.vipShopMemberCard,
            displaySettings = it,
            photoUrl = memberPersonalInfoWrapper.avatarUrl,
            vipMemberData = vipMemberData,
            crmShopMemberCardData = crmShopMemberCard?.Data,
        )
    },
    vipMemberData?.vipShopMemberCard?.takeIf { displaySettings?.data?.isShowSmallMemberCard != true }
        ?.let { MemberCardData(memberTier = crmMemberTier?.Data, memberCard = it) },
    displaySettings?.data?.let { settings ->
        // The wallet shortcut opens the wallet as the main page's Wallet tab does.
        DashboardData(settings, settings.isEnableMembershipCard) {
            (context as? Activity)?.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)?.selectedItemId = R.id.tab_wallet
        }
    },
    displaySettings?.data?.takeIf { it.IsShowLoyaltyPointInfo || it.isEnableStampPoint || it.IsEnableFavoriteLocation }?.let {
        CommonItem(
            settings = it,
            points = memberPersonalInfoWrapper.point,
            pointsToDollars = memberPersonalInfoWrapper.pointsToDollars,
            stickerPoint = memberPersonalInfoWrapper.stampCount,
            showStickerPoint = it.isEnableStampPoint,
            vipMemberInfo = vipMemberData?.vipMemberInfo,
        )
    },
    totalBalancePoint?.totalBalancePoint?.let {
        TextItem(title = context.getString(R.string.member_zone_points_title), subtitle = it.stripTrailingZeros().toPlainString())
    },
    promotionDiscount?.takeIf { it.data.promotionList.isNotEmpty() }?.let {
        PromotionData(context.getString(R.string.member_zone_promotion_title), "", it)
    },
) + itemRows(context)

/**
 * The shop's member-zone rows (its settings, in order, each enabled one whose type the zone knows);
 * a present shows while it can be taken, the referral row for an employee's referee, the level row
 * with a CRM tier, and the shop's links one row each.
 */
private fun CardInfoItem.itemRows(context: Context): List<BrivaNorData> {
    val helper = BrivaNorHelper(this, context)
    return memberSettingData?.data.orEmpty().filter { it.isEnable }.flatMap { setting ->
        val type = ItemType.entries.firstOrNull { it.name == setting.itemType } ?: return@flatMap emptyList()
        val shown = when (type) {
            ItemType.OpenCard -> helper.isPresentEnabled(openCardStatus)
            ItemType.NonVIPOpenCard -> helper.isPresentEnabled(nonVipOpenCardStatus)
            ItemType.Birthday -> helper.isPresentEnabled(birthdayStatus)
            ItemType.EmployeeReferralCodeInfo -> employeeReferralInfo.hasReferee
            ItemType.LevelDescription -> crmMemberTier?.Data != null
            else -> true
        }
        val items = when {
            !shown -> emptyList()
            type == ItemType.VipMemberDisplayLink || type == ItemType.CosmedVipMemberDisplayLink ->
                displayLink?.let { helper.loadDisplayItems(it, type) }.orEmpty().filterIsInstance<BrivaNorItemData>()
            else -> listOf(BrivaNorItemData(type))
        }
        items.onEach {
            it.vipRoot = vipMemberDataRoot
            it.crmTier = crmMemberTier?.Data
            it.employeeReferralInfoWrapper = employeeReferralInfo
        }
    }
}
