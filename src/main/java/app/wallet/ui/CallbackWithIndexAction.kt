/*
 * Reads the holder's amount each time it is invoked and passes it to the callback.
 */
package app.wallet.ui

internal class CallbackWithIndexAction(
        private val callback: (Int) -> Unit,
        private val holder: StoredValueDisplay,
) : () -> Unit {
    override fun invoke() {
        callback(holder.amount)
    }
}
