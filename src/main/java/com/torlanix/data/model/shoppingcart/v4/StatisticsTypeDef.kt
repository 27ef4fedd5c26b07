package com.torlanix.data.model.shoppingcart.v4

/** A cart pay type as the checkout's statistics name it in [value]; a name the app does not know is Unknown. */
enum class StatisticsTypeDef(val value: String) {
    FreeOfCharge("FreeOfCharge"),
    Unknown("");

    companion object {
        fun from(value: String?): StatisticsTypeDef = values().firstOrNull { it.value == value && it != Unknown } ?: Unknown
    }
}
