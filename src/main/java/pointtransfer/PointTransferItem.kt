package pointtransfer

/** A card the member's points can move to: its name and code, and whether it is the one chosen. */
data class PointTransferItem(val name: String, val code: String, var isSelected: Boolean = false)
