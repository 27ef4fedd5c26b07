package app.debugmenu

/**
 * Represents a true/false option within the
 * debug menu.
 *
 * @property title the title of the entry.
 * @property execute action to execute once choice
 *      has been made.
 */
class ToggleItem(
        override val title: String,
        val execute: (Boolean) -> Unit,
) : DebugMenuEntry
