/*
 * Converts stock status strings into enum values and never returns null.
 */
package app.config

enum class StockStatus(val value: String) {

    OUT_OF_STOCK("OutOfStock"),
    NO_RESTOCK("NoRestock"),
    RESTOCK("Restock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert");

    companion object {

        @JvmStatic
        fun from(value: String?): StockStatus {
            // The match ignores case. Null or unrecognised text, such as "Unknown", falls back to
            // NO_RESTOCK.
            return values().find { it.value.equals(value, true) } ?: NO_RESTOCK
        }

        /** The status a sale page's soldOutActionType names. */
        @JvmStatic
        fun fromActionType(value: String?): StockStatus = from(value)
    }
}
