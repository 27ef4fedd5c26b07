/*
 * Wraps a dialog so that calling this no-argument function dismisses it.
 */
package app.brivanor

import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment

internal class DismissDialogLambda(private val dialog: LineBindingEntryDialogFragment) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
