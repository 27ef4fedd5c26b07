/*
 * Switch callback that asks the confirm-to-pay view model to refresh only when it is turned on;
 * turning it off does nothing.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmToPayFragment

class ToggleHandler(
    private val wallet: ConfirmToPayFragment,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            ConfirmToPayViewModel.launchRefresh(wallet.confirmToPayViewModel, null, 0)
        }
    }
}
