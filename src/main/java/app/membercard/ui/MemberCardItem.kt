package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardCallbacks
import java.math.BigDecimal

/** One row of the member-card manager: a card of the member with its balances, or the footer. */
data class MemberCardItem(
    val type: MemberCardCallbacks.CardItemType,
    val membershipCardCode: String,
    val title: String,
    val imageUrl: String,
    val isActive: Boolean,
    val hideDelete: Boolean,
    val showBarcode: Boolean,
    val points: BigDecimal?,
    val transferLimit: BigDecimal?,
    val showPoints: Boolean,
    val showTransferLimit: Boolean,
    val canTransferPoints: Boolean,
    val storedValue: BigDecimal?,
    val showStoredValue: Boolean,
)
