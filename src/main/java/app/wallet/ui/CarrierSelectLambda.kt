/*
 * Wraps a route callback as a no-argument function that reports ResultRoute.ECarrier.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ResultRoute

class CarrierSelectLambda(
    private val onCarrierSelected: (ResultRoute) -> Unit,
) : () -> Unit {
    override fun invoke() = onCarrierSelected(ResultRoute.ECarrier)
}
