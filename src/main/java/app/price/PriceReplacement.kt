package app.price

import price.PriceFormatHelper

/**
 * Rewrites a price found in a promotion's rule ("NT$1,200", "RM 9.90": the currency, then the
 * amount) with the shop's currency symbol before the amount.
 */
object PriceReplacement : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence =
        PriceFormatHelper.currencySymbol() + match.groupValues[2].trim()
}
