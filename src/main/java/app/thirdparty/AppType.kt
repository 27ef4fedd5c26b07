package app.thirdparty

/**
 * The outside apps (payment wallets, messengers) the app hands links to, launches or checks for;
 * each one's settings are found with `AppConfig.findByEnum`. Bridge calls name them by constant name.
 */
enum class AppType {
    FBMessenger, Line, GooglePay, PXPay, PXPayPlus, JKOPay, ICashPay, PoyaPay, PayMe, WeChatPayHK;

    companion object {
        /** The app of a cart pay type (by the pay type's name); null for a pay type that no app handles. */
        fun fromStatistics(type: com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef): AppType? = values().firstOrNull { it.name == type.value }
    }
}
