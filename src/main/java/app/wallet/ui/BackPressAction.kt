package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment

/**
 * Triggers a system back press (activity's back dispatcher).
 */
internal class BackPressAction(
    private val fragment: StoredValueFragment,
) : () -> Unit {
    /**
     * Throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
