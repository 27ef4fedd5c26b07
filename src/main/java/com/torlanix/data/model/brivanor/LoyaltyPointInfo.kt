package com.torlanix.data.model.brivanor

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** Points of the member's that stay valid until one date (a row of the valid-point list). */
data class LoyaltyPointInfo(val point: BigDecimal = BigDecimal.ZERO, val expireDate: TorlanixDate? = null)

/** The loyalty-point screen's head: the balance, the points that expire first and when, the member's cards, the shop's point features. */
data class LoyaltyPointSummary(
    val returnCode: String? = null,
    val message: String? = null,
    val data: LoyaltyPointSummaryData? = null
)

data class LoyaltyPointSummaryData(
    val totalPoint: BigDecimal = BigDecimal.ZERO,
    val earliestExpirationPoint: BigDecimal? = null,
    val earliestExpireDate: TorlanixDate? = null,
    val cards: List<LoyaltyPointCard> = emptyList(),
    val isPointSwapEnabled: Boolean = false,
    val isPointExchangeEnabled: Boolean = false,
    val validPoints: List<LoyaltyPointInfo> = emptyList()
)

/** One of the member's cards that holds points: name, number and picture. */
data class LoyaltyPointCard(val name: String? = null, val number: String? = null, val imageUrl: String? = null)

/** A page of the member's point movements, newest first, with the count of all. */
data class LoyaltyPointTransactions(
    val returnCode: String? = null,
    val message: String? = null,
    val data: LoyaltyPointTransactionPage? = null
)

data class LoyaltyPointTransactionPage(val totalCount: Int = 0, val list: List<LoyaltyPointTransaction> = emptyList())

/** A point movement: when, how many, what kind (and its shop text), its order, what it was for, where. */
data class LoyaltyPointTransaction(
    val code: String? = null,
    val date: TorlanixDate = TorlanixDate(),
    val point: BigDecimal = BigDecimal.ZERO,
    val occurType: String? = null,
    val displayForOccurType: String? = null,
    val orderId: String? = null,
    val description: String? = null,
    val occurInfo: String? = null
)
