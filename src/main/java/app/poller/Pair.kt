package app.poller

/** Four values handed on together (a result page: its rows, its page info, how to apply it, the next page's token). */
data class Pair<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
