/*
 * Wraps dismissing the given sheet as a no-argument callback.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AddCreditCardSheet

internal class DismissDialogAction(private val dialog: AddCreditCardSheet) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
  }
}
