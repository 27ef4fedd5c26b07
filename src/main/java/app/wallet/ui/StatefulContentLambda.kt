/*
 * A composable that forwards one credit card item, its index and three callbacks unchanged to
 * CardItem.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

@Composable fun StatefulContentLambda(
    state: CreditCardManageItem,
    index: Int,
    onSelect: (CreditCardManageItem) -> Unit,
    onBack: (CreditCardManageItem) -> Unit,
    onNext: (CreditCardManageItem) -> Unit,
) = CardItem(state, index, onSelect, onBack, onNext)
