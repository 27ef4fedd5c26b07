/*
 * Adapts AddCreditCardSheet's dismiss into a no-argument callback.
 */
package com.garravio.sdk.wallet

class DismissReference(private val receiver: AddCreditCardSheet) : () -> Unit {
    override fun invoke() {
        receiver.dismiss()
    }
}
