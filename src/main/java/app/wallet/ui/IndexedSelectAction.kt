/*
 * Binds a fixed index to the owner's onSelect as a no-argument action.
 */
package app.wallet.ui

class IndexedSelectAction(val owner: PayOfflineStoredValueState, val index: Int) :
    () -> Unit {
    override fun invoke() {
        owner.onSelect(index)
    }

}
