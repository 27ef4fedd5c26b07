/*
 * A composable that renders the card list through CreditCardSection, passing on the items, the
 * navigation click handler and the modifier unchanged.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.WalletNavigationTarget

@Composable
fun WalletContentComposable(
    items: List<CardListItem>,
    onClick: (WalletNavigationTarget) -> Unit,
    modifier: Modifier
    ) {

    CreditCardSection(
        creditCardList = items,
        onNavigateItemClick = onClick,
        modifier = modifier
    )
}
