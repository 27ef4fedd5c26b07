package ixrorix

/** One choice of the staff-board filter: the label shown on its radio button and the value it filters by. */
data class IxroRixFilter(
    val title: String,
    val value: String,
)
