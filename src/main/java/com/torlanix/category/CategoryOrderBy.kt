package com.torlanix.category

/** How a category's sale pages are ordered; the route argument carries its name. */
enum class CategoryOrderBy : sort.SortMode {
    Default, Newest, Sales, PriceHighToLow, PriceLowToHigh;

    /** The order as an order sheet checks it. */
    fun getOrderType(): String = name

    companion object {
        /** The order named [value] (case ignored), or null for none or an unknown name. */
        fun from(value: String?): CategoryOrderBy? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
