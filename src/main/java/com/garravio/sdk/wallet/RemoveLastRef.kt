/*
 * Function object that calls removeLast on the given passcode view model when invoked.
 */
package com.garravio.sdk.wallet

class RemoveLastRef(private val vm : PasscodeViewModel<*>) : () -> Unit {
    override fun invoke() {
        vm.removeLast()
    }
}
