/*
 * Empty class annotated with StabilityInferred(0); it has no members.
 */
package app.membercard.ui

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(0)
class StabilityMarkerE
