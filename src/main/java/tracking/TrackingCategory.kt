package tracking

/** The kinds of page an analytics event's item link points to. */
enum class TrackingCategory {
    BrandSalePageList,
}
