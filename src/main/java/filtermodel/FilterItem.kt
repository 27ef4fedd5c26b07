package filtermodel

import java.math.BigDecimal

/** One row of the product filter panel. */
sealed class FilterItem {
    abstract val hideDivider: Boolean

    /** A tag to choose; [value] is what the filter sends, [label] what the chip shows. */
    data class Tag(val label: String, val value: String, val selected: Boolean = false)

    /** A tag group showing its first 10 tags until expanded; [fixed] groups always offer the toggle. */
    data class ExpandableTag(
        val key: String,
        val title: String,
        val tags: List<Tag>,
        val fixed: Boolean,
        var expanded: Boolean = false,
        var collapsedHeight: Int = 0,
        override val hideDivider: Boolean = false
    ) : FilterItem()

    data class TagGroup(val key: String, val title: String, val tags: List<Tag>, override val hideDivider: Boolean = false) :
        FilterItem()

    /** The price range inputs; what the user typed is kept here across rebinds. */
    data class PriceRange(
        val minPrice: BigDecimal,
        val maxPrice: BigDecimal,
        var lowerInput: String = "",
        var upperInput: String = "",
        override val hideDivider: Boolean = false
    ) : FilterItem()

    /** The row that opens the rest of the group [key]. */
    data class ShowMore(val key: String, override val hideDivider: Boolean = false) : FilterItem()
}
