/*
 * Adapts a passcode view model's appendDigit into a plain String callback.
 */
package com.garravio.sdk.wallet

class AppendDigitReference2(private val receiver: PasscodeViewModel<*>) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.appendDigit(p0)
    }
}
