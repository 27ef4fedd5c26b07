package app.debugmenu

/**
 * Represents a selection that can be achieved by
 * clicking it within the debug menu entry.
 *
 * @property title the title shown for the group.
 * @property options the list of debug menu entry to
 *  be nested directly under this entry.
 */
class GroupItem(
        override val title: String,
        val options: List<DebugMenuEntry>,
) : DebugMenuEntry
