package model

/** The store where an offline coupon is exchanged: its name and address ("" when it has none). */
data class CloseResult(val storeName: String, val address: String)
