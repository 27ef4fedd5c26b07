/*
 * Predicate that reports whether a CreditCardCode is marked as the default.
 */
package app.wallet.ui

object ItemFieldSelector2: Function1<CreditCardCode, Boolean> {
  public override operator fun invoke(item: CreditCardCode): Boolean {
    return item.isDefault
  }
}
