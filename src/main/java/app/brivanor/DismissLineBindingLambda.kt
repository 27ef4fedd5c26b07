/*
 * A no-argument callback that first tells the fragment the line binding was dismissed, then
 * dismisses the dialog.
 */
package app.brivanor

import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class DismissLineBindingLambda(private val fragment: BrivaNorFragmentV3,
                          private val dialog: LineBindingEntryDialogFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.onDismissLineBinding()
        dialog.dismiss()
    }
}
