package app.thirdparty

/**
 * The outside apps (payment wallets, messengers) the app hands links to, launches or checks for;
 * each one's settings are found with `AppConfig.findByEnum`. Bridge calls name them by constant name.
 */
enum class AppType { FBMessenger, Line, GooglePay, PXPay, PXPayPlus, JKOPay, ICashPay, PoyaPay, PayMe, WeChatPayHK }
