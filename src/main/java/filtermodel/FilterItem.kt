package filtermodel

import java.math.BigDecimal

/** One row of the product filter panel. */
sealed class FilterItem {
    abstract var hideDivider: Boolean

    /** The last row of the panel draws no divider. */
    var isLast: Boolean
        get() = hideDivider
        set(value) { hideDivider = value }

    /** The row kind ProductFilterAdapter creates a holder for. */
    val viewType: Int
        get() = when (this) {
            is ExpandableTag -> 0
            is TagGroup -> 1
            is PriceRange -> 2
            is ShowMore -> 3
        }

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
        override var hideDivider: Boolean = false
    ) : FilterItem()

    data class TagGroup(val key: String, val title: String, val tags: List<Tag>, override var hideDivider: Boolean = false) :
        FilterItem()

    /** The price range inputs; what the user typed is kept here across rebinds. */
    data class PriceRange(
        val minPrice: BigDecimal,
        val maxPrice: BigDecimal,
        var lowerInput: String = "",
        var upperInput: String = "",
        override var hideDivider: Boolean = false
    ) : FilterItem()

    /** The row that opens the rest of the group [key]. */
    data class ShowMore(val key: String, override var hideDivider: Boolean = false) : FilterItem()
}
