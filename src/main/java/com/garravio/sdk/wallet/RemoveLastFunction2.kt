/*
 * Deletes the last passcode character only while the input is non-empty and shorter than six, so a
 * full code stays fixed.
 */
package com.garravio.sdk.wallet

class RemoveLastFunction2(private val receiver: PasscodeEnterViewModel) : Function0<Unit> {
    override fun invoke() {
        val current = receiver.passcodeInput.value.orEmpty()
        if (current.isNotEmpty() && current.length < 6) {
            receiver.passcodeInput.value = current.dropLast(1)
        }
    }
}
