/*
 * Composable callback that captures an index and error data and, when composed, renders them
 * through showPasscodeError.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.Composable
import app.wallet.ui.showPasscodeError

internal class WalletContentLambda(
    private val index: Int,
    private val state: PasscodeEnterErrorData
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showPasscodeError(index, state)
    }
}
