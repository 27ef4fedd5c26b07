/*
 * Predicate that accepts only stored card codes flagged as default.
 */
package app.wallet.ui

internal object ItemDataSelector : (StoredCardCode) -> Boolean {

    override fun invoke(item: StoredCardCode): Boolean {
        return item.isDefault
    }
}
