/*
 * A no-argument callback that starts the line binding flow on the fragment's view model.
 */
package app.brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class ViewModelCallbackLambda(private val fragment: BrivaNorFragmentV3) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.apply {
            triggerLineBindingFlow()
        }
    }
}
