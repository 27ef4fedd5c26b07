/*
 * Composable top bar for the cart. Reading both State values here makes the bar recompose when the
 * back icon or the observed string changes, and a null string is shown as empty.
 */
package com.torlanix.module.shoppingcart.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.shoppingcart.navigation.ShoppingCartTopAppBar

internal class ShoppingCartContent(
    private val activity: ShoppingCartV2Activity,
    private val urlState: State<String?>,
) {

    /**
     * The activity passes taskRunner.title as urlState, so the bar shows the page title.
     */
    @Composable
    operator fun invoke() {
        ShoppingCartTopAppBar(
            activity.backState.value,
            urlState.value.orEmpty(),
            BackPressGuard(activity),
        )
    }
}
