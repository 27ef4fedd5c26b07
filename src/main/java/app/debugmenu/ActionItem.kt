package app.debugmenu

/** Action that can be executed. */
class ActionItem(override val title: String, val execute: () -> Unit) : DebugMenuEntry
