/*
 * Pairs each navigation icon's string key with the string resource of its icon-font glyph, and
 * looks an entry up by that key.
 */
package app.customui

import androidx.annotation.StringRes
import app.startup.R

enum class NavIcon(val value: String, @StringRes val iconFont: Int) {
    Home("IconHome", R.string.icon_home),
    HomeSolid("IconHomeSolid", R.string.icon_home_solid),
    Fav("IconCommonFav", R.string.icon_common_fav),
    FavActive("IconCommonFavActive", R.string.icon_common_fav_active),
    Cart("IconCart", R.string.icon_cart),
    CartSolid("IconCartSolid", R.string.icon_cart_solid),
    Search("IconCommonSearch", R.string.icon_common_search),
    SearchSolid("IconSearchSolid", R.string.icon_search_solid),
    Member("IconMember", R.string.icon_account),
    MemberSolid("IconMemberSolid", R.string.icon_account_solid),
    History("IconHistory", R.string.icon_record),
    HistorySolid("IconHistorySolid", R.string.icon_record_solid),
    Announce("IconAnnounce", R.string.icon_announce),
    AnnounceSolid("IconAnnounceSolid", R.string.icon_announce_solid),
    /**
     * BoardList is the only entry without a Solid counterpart.
     */
    BoardList("IconBoardList", R.string.icon_style),
    Discount("IconDiscount", R.string.icon_discount_event),
    DiscountSolid("IconDiscountSolid", R.string.icon_discount_event_solid),
    Coupon("IconCoupon", R.string.icon_my_coupon),
    CouponSolid("IconCouponSolid", R.string.icon_my_coupon_solid);

    companion object {
        fun fromValue(value: String?): NavIcon? {
            // Entries are scanned in declaration order with an exact, case-sensitive match. A null
            // or unknown key returns null, and since the keys are distinct, at most one entry
            // matches.
            return NavIcon.values().firstOrNull { it.value == value }
        }
    }
}
