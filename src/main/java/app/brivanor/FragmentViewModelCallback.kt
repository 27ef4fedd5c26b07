/*
 * Callback that, when invoked, calls flowFromLineBindingState on the given fragment's view model.
 */
package app.brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class FragmentViewModelCallback(private val fragment: BrivaNorFragmentV3) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.flowFromLineBindingState()
    }
}
