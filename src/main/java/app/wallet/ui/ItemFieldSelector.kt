/*
 * Predicate that accepts a StoredCardCode exactly when its isDefault flag is set.
 */
package app.wallet.ui

object ItemFieldSelector : Function1<StoredCardCode, Boolean> {
    override fun invoke(item: StoredCardCode): Boolean = item.isDefault
}
