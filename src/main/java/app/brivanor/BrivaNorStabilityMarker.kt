/*
 * Empty class that only carries the Compose stability annotation.
 */
package app.brivanor

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class BrivaNorStabilityMarker
