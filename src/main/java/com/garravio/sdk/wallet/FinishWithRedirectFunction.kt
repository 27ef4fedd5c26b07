/*
 * Handles a ResultRoute chosen in PayOfflineFragment. ECarrier shows a ConfirmDialogFragment2 with
 * a refresh message, and its positive button runs WalletRedirectAction for that fragment and
 * route. Every other route finishes the activity with ResultCode.Redirect and the route's URI.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.StringIds
import app.wallet.ui.WalletRedirectAction
import app.wallet.ui.finishWithResult
import com.garravio.sdk.wallet.ResultRoute as WalletRedirect

internal class FinishWithRedirectFunction(
    private val receiver: PayOfflineFragment
) : Function1<WalletRedirect, Unit> {
    override fun invoke(route: WalletRedirect) {
        when (route) {
            WalletRedirect.ECarrier -> {
                val message = receiver.getString(StringIds.pay_offline_refresh_carrier_code)
                ConfirmDialogFragment2().also {
                    it.setDescription(message)
                    it.setPositiveButton(null, WalletRedirectAction(receiver, route))
                }.showBackDialog(receiver.requireActivity())
            }

            else -> receiver.requireActivity().finishWithResult(
                ResultCode.Redirect,
                route.toUri()
            )

        }
    }
}
