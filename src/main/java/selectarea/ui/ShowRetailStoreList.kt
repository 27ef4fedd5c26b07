/*
 * Data class wrapping an area id; two instances are equal when their ids match.
 */
package selectarea.ui

internal data class ShowRetailStoreList(val areaId: Int)
