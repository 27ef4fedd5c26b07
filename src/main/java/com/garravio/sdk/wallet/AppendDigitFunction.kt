/*
 * Appends each tapped digit to passcodeInput while it holds fewer than six characters, then
 * submits the code once passcodeLength reports 6.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PasscodeSubmitAction

class AppendDigitFunction(private val receiver: PasscodeEnterViewModel) : (String) -> Unit {
    override fun invoke(digit: String) {
        val submit = PasscodeSubmitAction(receiver)

        val current = receiver.passcodeInput.value.orEmpty()
        // With five characters stored, the sixth digit is still accepted; after that, taps change
        // nothing.
        if (current.length < 6) {
            receiver.passcodeInput.value = current + digit
            if (receiver.passcodeLength.value == 6) {
                val code = requireNotNull(receiver.passcodeInput.value)
                submit(code)
            }
        }
    }
}
