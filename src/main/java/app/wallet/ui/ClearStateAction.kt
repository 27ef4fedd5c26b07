/*
 * A no-argument callback that clears the fragment's selected card id, then reloads the card list.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardManageFragment

class ClearStateAction(private val screen: CreditCardManageFragment)
    : () -> Unit
{
    override fun invoke()
    {
        with(screen.cardViewModel) {
            selectedCardId = null
            loadCreditCards()
        }
    }

}
