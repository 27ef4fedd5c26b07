package prime

/** The one-time card token (prime) the card-payment SDK gives for a payment. */
data class PrimeToken(val prime: String)
