/*
 * Action that sends a back press through the host activity's dispatcher; it throws if the fragment
 * is not attached.
 */
package app.wallet.ui

import androidx.fragment.app.Fragment

class ActivityBackPressAction(private val fragment: Fragment) : () -> Unit {

    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
