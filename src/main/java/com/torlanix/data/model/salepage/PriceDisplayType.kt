package com.torlanix.data.model.salepage

/** How a sale page's price shows: as money, or as points plus money (PointPay). */
enum class PriceDisplayType {
    Price, PointPay;

    companion object {
        /** The server's name of the kind; an unknown or missing one shows as a plain price. */
        @JvmStatic
        fun from(value: String?): PriceDisplayType = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Price
    }
}
