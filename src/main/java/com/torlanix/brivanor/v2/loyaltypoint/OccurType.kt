package com.torlanix.brivanor.v2.loyaltypoint

/** Where a point movement came from: an online order, a store purchase, or anything else (uses, adjustments). */
enum class OccurType {
    OnlineTransaction, LocationTransaction, OthersTransaction;

    companion object {
        fun from(name: String?): OccurType = entries.firstOrNull { it.name == name } ?: OthersTransaction
    }
}
