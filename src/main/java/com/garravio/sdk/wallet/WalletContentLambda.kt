package com.garravio.sdk.wallet

import androidx.compose.runtime.Composable
import core.showPasscodeError

/**
 * Composable content that renders the passcode error for one index and state.
 */
internal class WalletContentLambda(
    private val index: Int,
    private val state: PasscodeEnterErrorData
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showPasscodeError(index, state)
    }
}
