/*
 * Callback that calls navigateBackToAdd on the given passcode screen.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PassCodeFragment4

internal class RetryAction(private val target: PassCodeFragment4) : () -> Unit {
    override fun invoke() { target.navigateBackToAdd() }
}
