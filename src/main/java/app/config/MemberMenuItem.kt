/*
 * Pairs each member menu entry with a lowercase string key and turns a key back into its entry,
 * ignoring case. Keys mostly follow the constant names, with one exception.
 */
package app.config

enum class MemberMenuItem(val value: String) {
    NONE("none"),
    LOYALTY_POINT("loyalty_point"),
    COUPON_POINT_EXCHANGE("coupon_point_exchange"),
    PRESENT_OPEN_CARD("present_open_card"),
    PRESENT_BIRTHDAY("present_birthday"),
    REWARD_POINT("reward_point"),
    REGULAR_ORDER_MANAGEMENT("regular_order_management"),
    MEMBER_INFO("member_info"),
    E_INVOICE_CARRIER("e_invoice_carrier"),
    LEVEL_DESCRIPTION("level_description"),
    CUSTOM_LINK("custom_link"),
    VIP_OTHER_INFO("vip_other_info"),
    QUESTION("question"),
    SHOP_QA("shop_qa"),
    LOCATION_BOOK("location_book"),
    INVOICE("invoice"),
    EMPLOYEE_REFERRAL_CODE("employee_referral_code"),
    MEMBER_RIGHT("member_right"),
    /**
     * The key here is "credit_card", not "credit_card_common", so parsing has to use the stored
     * key rather than the constant name.
     */
    CREDIT_CARD_COMMON("credit_card"),
    CHANGE_PASSWORD("change_password"),
    LOGOUT("logout"),
    DELETE_ACCOUNT_ENTRY("delete_account_entry");

    companion object {
        // Unknown or null values fall back to NONE.
        fun fromValue(value: String?): MemberMenuItem {
            // Scans all entries on each call, and the first key match wins; "Logout" or "LOGOUT"
            // both give LOGOUT.
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
        }
    }
}
