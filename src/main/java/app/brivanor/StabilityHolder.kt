/*
 * Empty class annotated StabilityInferred with zero parameters; no members.
 */
package app.brivanor

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class StabilityHolder
