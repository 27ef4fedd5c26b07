package com.torlanix.data.model.salepagev2info

/** A sale page's kind as the server names it: a normal page, or one hidden from the shop's lists. */
enum class SalePageKindDef {
    Normal,
    Hidden;

    companion object {
        /** The kind named [value], ignoring case; an unknown or missing name is [Normal]. */
        @JvmStatic
        fun from(value: String?): SalePageKindDef = values().find { it.name.equals(value, ignoreCase = true) } ?: Normal
    }
}
