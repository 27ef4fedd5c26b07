package app.brivanor

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Event asking the view to show a toast with the given message.
 */
@StabilityInferred(parameters = 0)
data class ShowToast(val message: String)
