/*
 * Adapts a PasscodeViewModel's appendDigit into a plain (String) -> Unit function.
 */
package com.garravio.sdk.wallet

class AppendDigitReference3(
    val receiver: PasscodeViewModel<*>
) : (String) -> Unit {
    override fun invoke(digit: String) =
        receiver.appendDigit(digit)
}
