/*
 * Builds an action that finishes the hosting activity with a Redirect result, passing the route's
 * URI as the redirect URL.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.ResultCode
import com.garravio.sdk.wallet.ResultRoute

fun WalletRedirectAction(
    fragment: PayOfflineFragment,
    model: ResultRoute
): () -> Unit = {
    val activity = fragment.requireActivity()
    activity.finishWithResult(ResultCode.Redirect, redirectUrl = model.toUri())
}
