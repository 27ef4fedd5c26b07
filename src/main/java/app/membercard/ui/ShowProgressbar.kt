/*
 * Event telling whether the progress bar should be shown or hidden.
 */
package app.membercard.ui

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(0)
data class ShowProgressbarEvent(
    val shouldShow: Boolean
)
