package layout

/** What a layout template or a push message opens, by the name the server sends. */
enum class TargetType {
    HotSaleWeekly;

    companion object {
        @JvmStatic
        fun from(value: String?): TargetType? = values().firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) }
    }
}
