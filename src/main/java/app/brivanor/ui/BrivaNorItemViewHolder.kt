/*
 * Binds one member-zone menu row: a title and an optional notice badge chosen by the item's type,
 * plus an accessibility description and a click callback. bind first resets the title colour and
 * size to their defaults. One branch per type then sets the title text and calls setNotice, which
 * either hides the badge or shows it styled normal or emphasised through CartManager. Some
 * branches pick their text or badge from member state on the item (status type, tier end time,
 * display link) or from AppConfig settings. The adapter assigns onItemClick, and bind only wires
 * the row's click to it.
 */
package app.brivanor.ui

import app.brivanor.BrivaNorViewHolder
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.config.AppConfig
import com.torlanix.brivanor.MemberStatusLevel
import app.config.MemberFeature
import app.startup.AppContextHolder
import core.R
import app.util.DateTimeUtils
import membership.StatusUtils
import app.brivanor.BrivaNorData as MemberZoneData
import app.memberzoneitem.BrivaNorItemData as MemberZoneItemData
import theme.CartManager

class BrivaNorItemViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.brivanor_item_title)

    private val noticeView: TextView = itemView.findViewById(R.id.brivanor_item_notice)

    /**
     * Read when the row is clicked, not when it is bound, so it can be assigned or replaced after
     * bind; while it is null, clicks do nothing.
     */
    var onItemClick: ((MemberZoneItemData) -> Unit)? = null

    override fun bind(data: MemberZoneData, position: Int) {
        // Data of any other kind returns before anything is touched, so the row keeps the
        // listener, description, title and notice from its previous bind.
        if (data !is MemberZoneItemData) return
        itemView.setOnClickListener {
            onItemClick?.invoke(data)
        }

        // Types without a listed description get null, which clears any description an earlier
        // bind left on this recycled row.
        itemView.contentDescription = when (data.type) {
            MemberZoneItemData.ItemType.MemberRight ->
                AppContextHolder.context.getString(
                    R.string.content_des_member_zone_item_right,
                )
            MemberZoneItemData.ItemType.MemberInfo ->
                AppContextHolder.context.getString(
                    R.string.content_des_member_zone_item_info,
                )
            MemberZoneItemData.ItemType.Question ->
                AppContextHolder.context.getString(
                    R.string.content_des_member_zone_item_question,
                )
            MemberZoneItemData.ItemType.ShopQA ->
                AppContextHolder.context.getString(
                    R.string.content_des_member_zone_item_qa,
                )
            MemberZoneItemData.ItemType.Invoice ->
                AppContextHolder.context.getString(
                    R.string.content_des_member_zone_item_invoice,
                )
            MemberZoneItemData.ItemType.LoyaltyPoint ->
                AppContextHolder.context.getString(
                    R.string.content_des_member_zone_item_loyalty_point,
                )
            MemberZoneItemData.ItemType.LocationBook ->
                AppContextHolder.context.getString(
                    R.string.content_des_member_zone_item_receiver,
                )
            MemberZoneItemData.ItemType.ChangePassword ->
                AppContextHolder.context.getString(
                    R.string.content_des_member_zone_item_password,
                )
            MemberZoneItemData.ItemType.RewardPoint ->
                AppContextHolder.context.getString(
                    R.string.content_des_member_zone_item_location_point,
                )
            MemberZoneItemData.ItemType.CouponPointExchange ->
                AppContextHolder.context.getString(
                    R.string.content_des_member_zone_item_redeem_point,
                )
            MemberZoneItemData.ItemType.Logout ->
                AppContextHolder.context.getString(
                    R.string.content_des_member_zone_item_logout,
                )
            else -> null
        }

        // Colour and size are reset on every bind because the CosmedVipMemberDisplayLink and
        // DeleteAccountEntry branches change them; without the reset, a recycled row would keep
        // the red text or the 12dp size.
        titleView.setTextColor(CartManager.getInstance().titleTint(AppContextHolder.getAppResources().getColor(R.color.cms_color_black_40, null)))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)

        // Types with no branch here change neither title nor notice, so they keep whatever an
        // earlier bind left.
        when (data.type) {
            // OpenCard shows the 'new' badge every time, unlike NonVIPOpenCard below, which shows
            // it only when the status checks out.
            MemberZoneItemData.ItemType.OpenCard -> {
                titleView.setText(R.string.brivanor_store_opengift)
                setNotice(R.string.brivanor_item_notice_new, NoticeStyle.General)
            }
            MemberZoneItemData.ItemType.NonVIPOpenCard -> {
                val vipRoot = data.vipRoot
                // The title is the same either way and only the badge differs. The 'new' badge
                // shows when vipRoot exists and StatusUtils.isValidStatus accepts its status type,
                // which reaches it as null if datum or vipMember is missing.
                if (vipRoot != null && StatusUtils.isValidStatus(vipRoot.datum?.vipMember?.statusTypeDef)) {
                    titleView.setText(R.string.brivanor_store_opengift)
                    setNotice(R.string.brivanor_item_notice_new, NoticeStyle.General)
                } else {
                    titleView.setText(R.string.brivanor_store_opengift)
                    setNotice(null, NoticeStyle.None)
                }
            }
            MemberZoneItemData.ItemType.Birthday -> {
                titleView.setText(R.string.brivanor_birthday_gift)
                setNotice(R.string.brivanor_item_notice_new, NoticeStyle.General)
            }
            MemberZoneItemData.ItemType.RewardPoint -> {
                titleView.setText(R.string.brivanor_reward_point_title)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.MemberInfo -> {
                // A missing vipRoot, datum or vipMember gives a null status, which the elvis below
                // turns into false, so the row counts as incomplete.
                val memberStatusType = data.vipRoot?.datum?.vipMember?.statusTypeDef
                val result = memberStatusType?.let {
                    // The required level rises with the enabled features, checked in order.
                    // LocationMember makes LocationVip the minimum and wins over MemberModule,
                    // which makes Vip the minimum; with neither enabled, Normal is the minimum.
                    // For example, with only MemberModule on, a member whose status maps below
                    // Vip's level gets the emphasised 'not completed' badge.
                    var miniumLevel = MemberStatusLevel.Normal.memberStatusLevel
                    if (AppConfig.isEnabledFor(MemberFeature.LocationMember)) {
                        miniumLevel = MemberStatusLevel.LocationVip.memberStatusLevel
                    } else if (AppConfig.isEnabledFor(MemberFeature.MemberModule)) {
                        miniumLevel = MemberStatusLevel.Vip.memberStatusLevel
                    }
                    MemberStatusLevel.getMemberStatusLevelByMemberStatus(it) >= miniumLevel
                } ?: false
                if (result) {
                    titleView.setText(R.string.brivanor_memberdata)
                    setNotice(null, NoticeStyle.None)
                } else {
                    titleView.setText(R.string.brivanor_memberdata)
                    setNotice(R.string.brivanor_not_completed, NoticeStyle.Emphasis)
                }
            }
            MemberZoneItemData.ItemType.EInvoiceCarrier -> {
                titleView.setText(R.string.set_e_invoice_carrier_btn)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.LevelDescription -> {
                titleView.setText(R.string.brivanor_member_level_description)
                val crmTier = data.crmTier
                // The notice is emphasized only when a tier exists and DateTimeUtils.isWithinDays
                // accepts its end time with 60. With no tier, the notice is hidden.
                val isAboutToExpire = crmTier != null && DateTimeUtils.isWithinDays(crmTier.EndDateTime.timeLong, 60)
                if (isAboutToExpire) {
                    setNotice(R.string.brivanor_important, NoticeStyle.Emphasis)
                } else {
                    setNotice(null, NoticeStyle.None)
                }
            }
            MemberZoneItemData.ItemType.Question -> {
                titleView.setText(
                    if (AppConfig.brivaNorVersion == 2) {
                        R.string.brivanor_customer_service_message_wording_v2
                    } else {
                        R.string.brivanor_question
                    },
                )
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.ShopQA -> {
                titleView.setText(R.string.shop_information_shopping)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.LocationBook -> {
                titleView.setText(R.string.brivanor_location_book)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.Invoice -> {
                titleView.setText(R.string.brivanor_invoice_book)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.CreditCardCommon -> {
                titleView.setText(R.string.brivanor_credit_card_common)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.ChangePassword -> {
                titleView.setText(R.string.brivanor_change_password_title)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.VipMemberDisplayLink -> {
                val displayLink = data.displayLink
                // The title comes from the link's own display text rather than a string resource.
                titleView.text = displayLink.displayText
                setNotice(null, NoticeStyle.None)
            }

            MemberZoneItemData.ItemType.CosmedVipMemberDisplayLink -> {
                val displayLink = data.displayLink
                titleView.text = displayLink.displayText
                // This replaces the default colour set above with CartManager's strong tint of the
                // regular red.
                titleView.setTextColor(CartManager.getInstance().strongTint(itemView.context.getColor(R.color.cms_color_regularRed)))
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.VipMemberOtherInfo -> {
                titleView.setText(R.string.brivanor_member_other_info)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.LoyaltyPoint -> {
                titleView.setText(R.string.brivanor_loyalty_point)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.CouponPointExchange -> {
                titleView.setText(R.string.brivanor_coupon_point_exchange)
                setNotice(R.string.brivanor_item_notice_new, NoticeStyle.General)
            }
            MemberZoneItemData.ItemType.BrireDex -> {
                titleView.setText(R.string.brivanor_regular_order)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.Logout -> {
                titleView.setText(R.string.action_logout)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.EmployeeReferralCodeInfo -> {
                val referrerCode = AppConfig.getReferrerCode()
                // A blank code, meaning empty or whitespace only, shows the generic referral
                // title; any other code becomes the title itself.
                if (referrerCode.isBlank()) {
                    titleView.setText(R.string.brivanor_item_employee_referral_code)
                } else {
                    titleView.text = referrerCode
                }
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.MemberRight -> {
                titleView.setText(R.string.action_memberright)
                setNotice(null, NoticeStyle.None)
            }
            MemberZoneItemData.ItemType.DeleteAccountEntry -> {
                titleView.setText(R.string.user_account_deletion_entry_description)
                // A lighter tint and a 12dp size set this entry apart from the 15dp default the
                // other rows get.
                titleView.setTextColor(CartManager.getInstance().lightTint(AppContextHolder.getAppResources().getColor(R.color.cms_color_black_40, null)))
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                setNotice(null, NoticeStyle.None)
            }
            else -> {}
        }
    }

    /**
     * A null resource hides the badge and ignores the style. Otherwise the badge is shown and
     * styled: only Emphasis gets CartManager's emphasised look, while General and None both get
     * the normal one.
     */
    private fun setNotice(@StringRes textRes: Int?, style: NoticeStyle) {
        if (textRes == null) {
            noticeView.visibility = View.GONE
        } else {
            noticeView.visibility = View.VISIBLE
            noticeView.setText(textRes)
            if (NoticeStyle.Emphasis == style) {
                CartManager.getInstance().setEmphasized(noticeView)
            } else {
                CartManager.getInstance().setNormal(noticeView)
            }
        }
    }

    /**
     * In the code shown, None is always passed together with a null resource, so it never reaches
     * the styling branch of setNotice.
     */
    private enum class NoticeStyle {
        General,
        Emphasis,
        None,
    }
}
