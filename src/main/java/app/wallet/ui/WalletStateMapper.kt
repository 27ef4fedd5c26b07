package app.wallet.ui

import com.garravio.sdk.wallet.AuthResult
import com.garravio.sdk.wallet.LockoutState

/**
 * Converts each AuthResult with LockoutState.from before it reaches onResult.
 */
class WalletStateMapper(private val onResult: (LockoutState) -> Unit) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        onResult(LockoutState.from(result))
    }
}
