package app.wallet.ui

import com.garravio.sdk.wallet.PassCodeFragment

class ActivityBackPressAction(private val fragment: PassCodeFragment) : () -> Unit {

    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
