/*
 * Adapts PasscodeViewModel.removeLast into a plain () -> Unit callback.
 */
package com.garravio.sdk.wallet

class RemoveLastFunction(private val receiver: PasscodeViewModel<*>) : () -> Unit {
    override fun invoke() {
        receiver.removeLast()
    }
}
