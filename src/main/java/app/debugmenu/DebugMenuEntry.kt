package app.debugmenu

/** A selectable option that can be used in the debug menu. */
sealed interface DebugMenuEntry {
    /**
     * Text shown for this entry in the menu.
     */
    val title: String
}
