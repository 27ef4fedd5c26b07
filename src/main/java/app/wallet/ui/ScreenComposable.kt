/*
 * A composable that draws a stored-value card as an OptionCard, passing the layout flag as its
 * selected state and the action as its click handler.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

@Composable
fun ScreenComposable(
    state: StoredValueCardItem,
    layout: Boolean,
    action: () -> Unit
) = OptionCard(
    item = state,
    isSelected = layout,
    onClick = action
)
