/*
 * Carries no data and is the payload for the code-sent event.
 */
package quanelor

internal class EmptyStateMarker
