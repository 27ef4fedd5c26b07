package payresult

import prime.PrimeToken

/** What a Google Pay request came to, as the page gets it. */
data class PayResult(val status: PayStatus, val message: String, val prime: PrimeToken?)
