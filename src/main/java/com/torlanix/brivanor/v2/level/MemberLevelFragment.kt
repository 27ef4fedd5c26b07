/*
 * Reads the tier, the shop's level list and the counting description from its arguments, and shows
 * them as one vertical column of plain text lines.
 */
package com.torlanix.brivanor.v2.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData

/**
 * The member-level page: the member's CRM tier, the shop's levels and how a level is counted, as
 * the member zone hands them over ("CrmMemberTier", "CrmShopMemberCardData",
 * "MemberTierCalculateDescription").
 */
class MemberLevelFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments this is an empty Bundle, so every lookup below yields null and the
        // page is empty.
        val args = arguments ?: Bundle()
        val tier = BundleCompat.getSerializable(args, "CrmMemberTier", CrmMemberTier::class.java)
        val levels = BundleCompat.getSerializable(args, "CrmShopMemberCardData", CrmShopMemberCardData::class.java)
        // The order is the tier's card name, then each level's name, then the description, with
        // null names dropped. Example: tier Gold, levels [Silver, null, Gold] and no description
        // give three lines.
        val lines = listOfNotNull(tier?.MemberCardName) +
            levels?.MemberCardList.orEmpty().mapNotNull { it.Name } +
            listOfNotNull(args.getString("MemberTierCalculateDescription"))
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            lines.forEach { line -> addView(TextView(context).apply { text = line }) }
        }
    }
}
