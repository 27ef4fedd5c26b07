/*
 * Data class wrapping a city string; instances compare by that value.
 */
package selectarea.ui

internal data class ShowTitleCity(val city: String)
