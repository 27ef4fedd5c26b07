/*
 * Passes every changed query string to getGrant on the fragment's passcode view model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PassCodeFragment

internal class QueryChangeListener(
    private val fragment: PassCodeFragment
) : (String) -> Unit {

    override fun invoke(query: String) {
        fragment.passCodeViewModel.getGrant(query)
    }
}
