/*
 * Composable body of the cart Scaffold: it renders QuickCheckoutScreen with the activity's
 * taskRunner and the Scaffold's padding, so the page sits below the top bar. It also passes a new
 * WebViewInitializer on each composition.
 */
package com.torlanix.module.shoppingcart.v2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import webview.QuickCheckoutScreen

internal class ScaffoldContent(
    private val activity: ShoppingCartV2Activity,
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        QuickCheckoutScreen(
            activity.taskRunner,
            Modifier.padding(contentPadding),
            WebViewInitializer(activity),
        )
    }
}
