package currency

/** Currency amounts in free text. */
object CurrencyText {

    /** Rewrites a matched amount (group 1 the currency, group 2 the number) with no space between them. */
    @JvmField
    val currencyReplacer: (MatchResult) -> CharSequence = { it.groupValues[1] + it.groupValues[2].trim() }
}
