package options

/** A choice offered in a checkout dialog. */
data class CheckoutOption(val id: Long, val title: String)
