/*
 * Event holding the transferred point amount and the destination card for its success popup.
 */
package app.membercard.ui

import androidx.compose.runtime.internal.StabilityInferred
import java.math.BigDecimal

@StabilityInferred(0)
data class ShowTransferPointSuccessPopupEvent(
    val transferPoint: BigDecimal,
    val cardTransferTo: MemberCardItem
)
