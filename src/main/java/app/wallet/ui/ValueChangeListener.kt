/*
 * Converts a numeric value to Long and shows the resend timer; non-numbers throw.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AddFragment

internal class ValueChangeListener(
    private val host: AddFragment,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val longValue = (value as Number).toLong()
        host.paymentViewModel.showResendTimer(longValue)
    }
}
