/*
 * Holds one selectable period choice: its id, display name and whether it is currently selected.
 */
package briredex

internal data class BrireDexPeriodOption(
    val id: String,
    val name: String,
    val isSelected: Boolean,
)
