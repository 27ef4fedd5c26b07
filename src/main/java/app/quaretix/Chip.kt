package app.quaretix

/** One sub-category chip: its category, the label shown, whether it starts checked, and what a tap does. */
data class Chip(
    val categoryId: Int,
    val displayName: String,
    val isSelected: Boolean,
    val checkAction: CheckActionListener,
)
