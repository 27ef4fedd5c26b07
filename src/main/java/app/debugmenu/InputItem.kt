package app.debugmenu

/**
 * Represents an input field for string input.
 *
 * @property title the title of the entry.
 * @property defaultValue default value of the input field.
 * @property execute action to execute once input has been
 *                  collected.
 */
class InputItem(
        override val title: String,
        val defaultValue: String,
        val execute: (String) -> Unit,
) : DebugMenuEntry
