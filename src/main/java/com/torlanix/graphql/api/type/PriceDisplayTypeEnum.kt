package com.torlanix.graphql.api.type

/** The BFF's PriceDisplayTypeEnum: a price as money, or as points plus money. */
enum class PriceDisplayTypeEnum(val rawValue: String) {
    PRICE("Price"),
    POINTPAY("PointPay"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PriceDisplayTypeEnum =
            values().find { it.rawValue.equals(rawValue, ignoreCase = true) } ?: UNKNOWN__
    }
}
