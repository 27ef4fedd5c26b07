/*
 * Empty singleton with only a Compose stability annotation and no state.
 */
package app.garvinor

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object StabilityHolder
