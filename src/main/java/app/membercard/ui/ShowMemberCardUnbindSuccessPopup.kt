/*
 * Event carrying the unbound card for showing an unbind success popup.
 */
package app.membercard.ui

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(0)
data class ShowUnbindSuccessPopupEvent(
    val unboundCard: MemberCardItem
)
