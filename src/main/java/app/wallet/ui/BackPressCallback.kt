/*
 * Completes a back press: disables the callback, runs onBack if set, and may re-send the press to
 * the activity.
 */
package app.wallet.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

class BackPressCallback(
    private val callback: OnBackPressedCallback,
    private val onBack: (() -> Unit)?,
    private val dispatchToActivity: Boolean,
    private val fragment: Fragment,
) : () -> Unit {
    override fun invoke() {
        // Disabled first so that, if this callback is registered with the activity's dispatcher,
        // the re-sent press is not routed back here.
        callback.isEnabled = false
        onBack?.invoke()
        if (dispatchToActivity) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
