package giftrule

/** One gift rule as the promotion page lists it: its tag, threshold and quantity texts, picture, and where it stands among the rules. */
data class GiftRuleItem(
    val tag: String,
    val thresholdText: String,
    val qtyText: String,
    val picUrl: String,
    val isMultiplePic: Boolean,
    val hasSeveral: Boolean,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
)
