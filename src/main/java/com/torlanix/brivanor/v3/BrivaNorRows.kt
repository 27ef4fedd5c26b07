package com.torlanix.brivanor.v3

import android.content.Context
import app.brivanor.BrivaNorData
import app.brivanor.MemberCardData
import app.brivanor.TextItem
import app.memberdata.CardInfoItem
import com.torlanix.R

/** The rows the loaded member zone shows, top to bottom. */
fun CardInfoItem.toRows(context: Context): List<BrivaNorData> = listOfNotNull(
    vipMemberData?.vipShopMemberCard?.let { MemberCardData(memberTier = crmMemberTier?.Data, memberCard = it) },
    totalBalancePoint?.totalBalancePoint?.let {
        TextItem(title = context.getString(R.string.member_zone_points_title), subtitle = it.stripTrailingZeros().toPlainString())
    },
)
