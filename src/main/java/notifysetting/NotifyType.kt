package notifysetting

/** The kinds of push the member can switch on or off. */
enum class NotifyType { TradesOrder, ECoupon, Promotion }
