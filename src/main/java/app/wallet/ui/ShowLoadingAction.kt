/*
 * When invoked, sets the wallet fragment's pay view model loading flag to true.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineFragment

internal class ShowLoadingAction(private val wallet: PayOfflineFragment) : () -> Unit {
    override fun invoke() {
        wallet.payViewModel.isLoading.value = true
    }
}
