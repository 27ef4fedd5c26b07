package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.commitFragment

class AddCardReference(private val receiver: ConfirmToPayFragment) : () -> Unit {
  override fun invoke() {
    val cards = receiver.viewModel.paymentMethods.value?.creditCard?.cards
    // With no saved cards, or payment methods not yet loaded, open the bind-card page; otherwise
    // show the add-card dialog.
    if (cards.isNullOrEmpty()) {
      val activity = receiver.requireActivity()
      val fragment = AddCardFragment()
      val bundle = Bundle()
      bundle.putString("param3", receiver.viewModel.bindCardParam())
      commitFragment(activity, fragment, bundle, FragmentCommitMode.AddStack)
    } else {
      AddCreditCardDialog().show(receiver.requireActivity().supportFragmentManager, "add.credit.card")
    }
  }
}
