/*
 * Captures a modifier and a navigation-event callback so that invoking this object as a composable
 * renders CardGrid with both.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.WalletNavigationTarget

class ComposeContentLambda(
    private val modifier: Modifier,
    private val onEvent: (WalletNavigationTarget) -> Unit,
) {
    @Composable
    operator fun invoke() {
        CardGrid(modifier, onEvent)
    }
}
