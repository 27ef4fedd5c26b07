/*
 * Wraps a fragment so calling it triggers its activity's back-press dispatcher.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PassCodeFragment

internal class BackPressHandler(private val fragment: PassCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
