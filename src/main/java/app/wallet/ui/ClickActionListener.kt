/*
 * Routes a wallet screen click using the selectedCardId fixed at construction. A value of 0 goes
 * home, 1 starts adding a credit card, and any other value opens the passcode screen aimed at
 * stored value. Adding a card has two paths, chosen by the session's payment method settings: an
 * AddCreditCardFragment given the session's credit card URL, or an AddCreditCardSheet.
 */
package app.wallet.ui

import android.os.Bundle
import android.view.View
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.AddCreditCardSheet
import com.garravio.sdk.wallet.BaseWalletFragment
import com.garravio.sdk.wallet.PassCodeFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.WalletOperation

class ClickActionListener(
    private val walletFragment: BaseWalletFragment,
    private val selectedCardId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (selectedCardId) {
            0 -> {
                walletFragment.navigateToHome()
            }

            1 -> {
                val extraProviders =
                    walletFragment.sessionViewModel.dataStatus.value?.paymentMethodSetting?.extraCardBindProviders
                // isNullOrEmpty covers a null anywhere in the safe-call chain and an empty
                // provider list alike, so missing session data also falls back to the fragment.
                if (extraProviders.isNullOrEmpty()) {
                    walletFragment.requireActivity().commitFragment(
                        fragment = AddCreditCardFragment(),
                        bundle = Bundle().apply {
                            putString(
                                "param3",
                                walletFragment.sessionViewModel.creditCardUrl
                            )
                        },
                        stackOperation = StackOperation.AddStack
                    )
                } else {
                    val addCardSheet: AddCreditCardSheet = AddCreditCardSheet()
                    // The tag identifies this sheet within the activity's fragment manager.
                    addCardSheet.show(
                        walletFragment.requireActivity().supportFragmentManager,
                        "add.credit.card"
                    )
                }
            }

            else -> {
                // The destination is the enum constant's name, so PassCodeFragment receives the
                // string "StoredValue" under passcode.destination.
                val args = Bundle().apply {
                    putString(
                        "passcode.destination",
                        WalletOperation.StoredValue.name
                    )
                }
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives, as do the other branches.
                walletFragment.requireActivity().commitFragment(
                    fragment = PassCodeFragment(),
                    bundle = args,
                    stackOperation = StackOperation.AddStack
                )
            }
        }
    }
}
