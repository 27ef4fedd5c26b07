package app.webapi

import com.torlanix.data.model.gson.TorlanixDate

/** The retail store the member chose as their own. */
data class MemberSelectedRetailStore(val LocationId: Int = 0, val Name: String? = null)

/** Whether the member was referred by someone. */
data class IsHasReferee(val HasReferee: Boolean = false)

/** The sale pages the member bought last, newest first. */
data class LatestPurchasedList(val List: List<PurchasedItem>? = null) {
    data class PurchasedItem(val SalePageId: Long = 0, val Title: String? = null, val PurchasedAt: TorlanixDate? = null)
}
