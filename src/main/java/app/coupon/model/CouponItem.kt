package app.coupon.model

/** A coupon as its ticket shows it: whose it is, when it ends, and the buttons under it. */
data class CouponItem(
    val couponId: Long,
    val shopId: Long,
    val timing: CouponTiming,
    val buttons: List<CouponButton?> = emptyList(),
    val isDisabled: Boolean = false,
    /** The coupon's name, the header of its ticket card. */
    val title: String = ""
)

/** When the coupon's current stage ends (taking, using or exchanging it). */
data class CouponTiming(val timeMillis: Long, val usageType: CouponUsageType?)

/** What the member can do with a coupon now. */
enum class CouponUsageType { Take, Use, Exchange }

/** A ticket button: its text, look and what a click asks for. */
data class CouponButton(val text: String, val style: ButtonStyle, val action: CouponAction)

enum class ButtonStyle { Primary, Secondary, Disable }

enum class CouponAction { Take, Use, Exchange }
