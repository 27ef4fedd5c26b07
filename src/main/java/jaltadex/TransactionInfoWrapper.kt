/*
 * Row model for the transaction list. LoyaltyPointView also builds footer sentinels from it, with
 * "footer" strings and zero points.
 */
package jaltadex

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.brivanor.v2.loyaltypoint.OccurType
import java.math.BigDecimal

data class TransactionInfoWrapper(
    val code: String?,
    val date: TorlanixDate,
    val points: BigDecimal,
    val occurType: OccurType,
    val displayForOccurType: String?,
    val displayForOrderId: String?,
    val description: String?,
    val displayForOccurInfo: String?
)
