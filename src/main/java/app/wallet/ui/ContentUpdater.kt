/*
 * Builds a composable lambda that renders one CreditCardRow for the given item.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

fun contentUpdater(item: CardListItem): @Composable () -> Unit = {
    CreditCardRow(item)
}
