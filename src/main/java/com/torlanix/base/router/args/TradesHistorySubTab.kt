package com.torlanix.base.router.args

/** The sub-tabs of the trades history page, passed by value under "subTab". */
enum class TradesHistorySubTab(val value: String) {
    All("all"),
}
