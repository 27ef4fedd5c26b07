package com.torlanix.brivanor.v3

import android.content.Context
import app.brivanor.BrivaNorData
import app.brivanor.BrivaNorHelper
import app.brivanor.MemberCardData
import app.brivanor.TextItem
import app.memberdata.CardInfoItem
import app.memberzoneitem.BrivaNorItemData
import app.memberzoneitem.BrivaNorItemData.ItemType
import com.torlanix.R

/** The rows the loaded member zone shows, top to bottom. */
fun CardInfoItem.toRows(context: Context): List<BrivaNorData> = listOfNotNull(
    vipMemberData?.vipShopMemberCard?.let { MemberCardData(memberTier = crmMemberTier?.Data, memberCard = it) },
    totalBalancePoint?.totalBalancePoint?.let {
        TextItem(title = context.getString(R.string.member_zone_points_title), subtitle = it.stripTrailingZeros().toPlainString())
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
