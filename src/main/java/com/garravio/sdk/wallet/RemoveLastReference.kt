/*
 * Wraps a passcode view model's removeLast as a no-argument function.
 */
package com.garravio.sdk.wallet

class RemoveLastReference (val receiver: PasscodeViewModel<*>) : Function0<kotlin.Unit> {
public override fun invoke() {
   return receiver.removeLast()
}

}
