/*
 * Binds a fixed card index so that invoking calls the state's onSelect with it.
 */
package app.wallet.ui

internal class IntInvokeAction(
    private val owner: StoredValueCardsState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        owner.onSelect.invoke(index)
    }
}
