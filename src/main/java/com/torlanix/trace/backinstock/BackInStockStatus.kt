package com.torlanix.trace.backinstock

/** Result of a back-in-stock request; [msg] is the message the server answers for it. */
enum class BackInStockStatus(val msg: String) {
    SUCCESS("Success"),
    FAIL("Fail")
}
