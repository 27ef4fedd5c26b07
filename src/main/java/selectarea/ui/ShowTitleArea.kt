/*
 * Data class wrapping an area string; instances compare by that value.
 */
package selectarea.ui

internal data class ShowTitleArea(val area: String)
