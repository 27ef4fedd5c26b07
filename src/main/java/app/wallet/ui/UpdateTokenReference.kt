/*
 * Adapts the view model's updateToken to a function taking one string.
 */
package app.wallet.ui

internal class UpdateTokenReference(
    private val receiver: WalletViewModel3,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.updateToken(p1)
    }
}
