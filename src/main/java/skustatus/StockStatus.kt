package skustatus

/** Whether the chosen SKU can be bought, or is sold out with or without the member's back-in-stock alert. */
enum class StockStatus {
    NotSoldOut,
    SoldOut,
    Subscribed,
}
