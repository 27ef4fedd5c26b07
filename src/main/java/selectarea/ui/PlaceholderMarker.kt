/*
 * Empty class with no members, so its instances compare by identity.
 */
package selectarea.ui

internal class PlaceholderMarker
