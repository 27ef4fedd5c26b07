package coupon.model

/** One item of the floating toolbox: a coupon or a shop link, its name and the URL it opens. */
data class CouponItem(
    val type: CouponType2,
    val name: String? = null,
    val url: String = "",
    val isSelected: Boolean = false,
    /** The icon of an item of the shop's own; the other types have fixed icons. */
    val iconUrl: String? = null
)

/** Kind of floating toolbox item. */
enum class CouponType2 { COUPON, CUSTOM, STORE_INFO, INSTAGRAM, LINE, FACEBOOK, FB_MESSENGER }
