/*
 * A String callback that passes each token to the receiver's updateToken.
 */
package app.wallet.ui

class TokenUpdateReference(private val receiver: WalletViewModel3) : (String) -> Unit {
    override fun invoke(token: String) {
        receiver.updateToken(token)
    }
}
