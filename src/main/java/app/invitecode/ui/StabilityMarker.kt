/*
 * Declares an empty class with no members, state or behavior.
 */
package app.invitecode.ui

class StabilityMarker
