/*
 * Renders the lazy-list row at an index as a CreditCardRow. The index must lie within items.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class WalletItemsRenderer(
    private val items: List<CreditCardDataItem>
) {
    @Composable
    operator fun invoke(it: LazyItemScope, index: Int) = CreditCardRow(items[index])
}
