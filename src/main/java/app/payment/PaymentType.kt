/*
 * Maps payment method names to enum constants, and each constant holds the string value used for
 * its method. Several values differ from their constant names, such as CreditCardOnceStripe, whose
 * value is CreditCardOnce_Stripe. The from function delegates to fromValue, and any name that
 * matches nothing resolves to Unknown.
 */
package app.payment

enum class PaymentType(val value: String) {
    Wallet("Wallet"),
    CreditCardInstallment("CreditCardInstallment"),
    CreditCardOnce("CreditCardOnce"),
    Family("Family"),
    SevenEleven("SevenEleven"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LinePay("LinePay"),
    GlobalPay("GlobalPay"),
    CathayPay("CathayPay"),
    CreditCardOnceStripe("CreditCardOnce_Stripe"),
    GooglePay("GooglePay"),
    PXPay("PXPay"),
    JKOPay("JKOPay"),
    ICashPay("icashPay"),
    EasyWallet("EasyWallet"),
    PayMe("EWallet_PayMe"),
    Aftee("Aftee"),
    Atome("Atome"),
    HiLife("HiLife"),
    CheckoutDotCom("CreditCardOnce_CheckoutDotCom"),
    CustomOfflinePayment("CustomOfflinePayment"),
    AliPayHK("AliPayHK_EftPay"),
    WeChatPayHK("WechatPayHK_EftPay"),
    PoyaPay("PoyaPay"),
    CreditCardOnce_Razer("CreditCardOnce_Razer"),
    BoCPay("BoCPay_SwiftPass"),
    UnionPay_EftPay("UnionPay_EftPay"),
    PXPayPlus("PXPayPlus"),
    PlusPay("PlusPay"),
    OnlineBank("OnlineBanking_Razer"),
    GrabPay("GrabPay_Razer"),
    Boost("Boost_Razer"),
    TNG("TNG_Razer"),
    Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(paymentTypeName: String): PaymentType {
            return fromValue(paymentTypeName)
        }

        @JvmStatic
        fun fromValue(value: String): PaymentType {
            return try {
                // Matching ignores case, so icashPay and ICASHPAY both give ICashPay. When nothing
                // matches, first throws NoSuchElementException, which is caught below to return
                // Unknown.
                PaymentType.values().first { it.value.equals(value, ignoreCase = true) }
            } catch (e: Exception) {
                PaymentType.Unknown
            }
        }
    }
}
