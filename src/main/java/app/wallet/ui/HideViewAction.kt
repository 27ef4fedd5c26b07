/*
 * Callback that hides the given view by setting it to GONE.
 */
package app.wallet.ui

import android.view.View

internal class HideViewAction(private val view: View) :  () -> Unit {
    override fun invoke() {
        view.visibility = View.GONE
    }
}
