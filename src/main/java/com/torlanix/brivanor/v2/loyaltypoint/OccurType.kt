package com.torlanix.brivanor.v2.loyaltypoint

/** What a loyalty-point transaction came from. */
enum class OccurType { OthersTransaction }
