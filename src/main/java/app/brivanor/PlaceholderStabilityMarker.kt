/*
 * Declares an empty internal class that holds no state or behaviour.
 */
package app.brivanor

internal class PlaceholderStabilityMarker
