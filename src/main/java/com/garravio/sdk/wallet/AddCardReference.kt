/*
 * Callback for the confirm-to-pay screen that opens the add-card flow, choosing the screen by
 * whether the instalment state already lists any credit-card methods.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.commitFragment
import com.garravio.sdk.wallet.AddCreditCardFragment as AddCardFragment
import com.garravio.sdk.wallet.AddCreditCardSheet as AddCreditCardDialog

class AddCardReference(private val receiver: ConfirmToPayFragment) : () -> Unit {
  override fun invoke() {
    val cards = receiver.confirmToPayViewModel.instalmentsState.value?.methods?.filterIsInstance<CreditCardTransaction>()
    // A null state, a null methods list or no CreditCardTransaction entries all count as empty, so
    // the full AddCardFragment is pushed onto the back stack with creditCardUrl under "param3";
    // otherwise only the bottom sheet is shown.
    if (cards.isNullOrEmpty()) {
      val activity = receiver.requireActivity()
      val fragment = AddCardFragment()
      val bundle = Bundle()
      bundle.putString("param3", receiver.walletViewModel.creditCardUrl)
      commitFragment(activity, fragment, bundle, StackOperation.AddStack)
    } else {
      AddCreditCardDialog().show(receiver.requireActivity().supportFragmentManager, "add.credit.card")
    }
  }
}
