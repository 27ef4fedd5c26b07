package app.wallet.ui

import com.garravio.sdk.wallet.AuthResult
import com.garravio.sdk.wallet.LockoutState

/**
 * Converts each LockoutState with AuthResult.map before it reaches onResult.
 */
class WalletStateMapper(private val onResult: (AuthResult) -> Unit) : (LockoutState) -> Unit {
    override fun invoke(result: LockoutState) {
        onResult(AuthResult.map(result))
    }
}
