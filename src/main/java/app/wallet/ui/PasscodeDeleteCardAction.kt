/*
 * Builds a click action that stores the card's uuid as the view model's selected card. It then
 * adds a new wallet fragment to the back stack, with DeleteCreditCard as the passcode destination.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.CreditCardManageFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.WalletOperation

fun PasscodeDeleteCardAction(
    fragment: CreditCardManageFragment,
    card: CreditCardManageItem
): () -> Unit = {
    fragment.cardViewModel.selectedCardId = card.uuid
    val activity = fragment.requireActivity()
    val controller = newWalletFragment(activity)
    val bundle = Bundle()
    bundle.putString("passcode.destination", WalletOperation.DeleteCreditCard.name)
    activity.commitFragment(controller, bundle, StackOperation.AddStack)
}
