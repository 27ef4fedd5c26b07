/*
 * Binds a fixed index to an Int callback, giving a no-argument action.
 */
package app.wallet.ui

class IndexedAction(private val callback: (Int) -> Unit, private val index: Int): () -> kotlin.Unit {
    override fun invoke() {
        callback(index)
    }

}
