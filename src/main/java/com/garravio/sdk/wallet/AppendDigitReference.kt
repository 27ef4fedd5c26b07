/*
 * Adapts a passcode view model into a plain (String) -> Unit callback that forwards each digit.
 */
package com.garravio.sdk.wallet

internal class AppendDigitReference(private val receiver: PasscodeViewModel<*>) : (String) -> Unit {

    override fun invoke(digit: String) {
        receiver.appendDigit(digit)
    }
}
