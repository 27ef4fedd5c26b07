package com.torlanix.data.model.cms.model.data

import cmsdata.CmsModuleItem
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import java.math.BigDecimal

/**
 * The member card module of a CMS page (row type 21): the member's name, photo, tier and card,
 * stored value and points, as MemberCardModuleDataUpdater fills them in, and whether its card
 * picture is light.
 */
data class CmsMemberCard(
    var isLoading: Boolean,
    var settings: VIPMemberDisplaySettingsData?,
    var avatarUrl: String?,
    var renewalOrUpgradePrice: BigDecimal?,
    var fullName: String,
    var crmMemberTier: CrmMemberTier?,
    var bgImageUrl: String,
    var memberDefaultCard: MemberCard?,
    var point: BigDecimal?,
    var pointToDollars: BigDecimal?,
    var walletAmount: BigDecimal?,
    var isLightTheme: Boolean,
) : CmsModuleItem {
    override val type: Int get() = 21
}

/** The member's default card: its meta id, card code and picture. */
data class MemberCard(val id: String, val code: String, val imageUrl: String)
