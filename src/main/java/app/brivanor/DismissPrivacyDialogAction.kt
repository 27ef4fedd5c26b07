/*
 * Wraps a LINE binding privacy dialog as a no-argument function that dismisses it when called.
 */
package app.brivanor

import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog

/**
 * Action to dismiss privacy dialog
 */
class DismissPrivacyDialogAction(private val dialog: LineBindingPrivacyDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
