/*
 * Bundles the cards data, three selection or input callbacks and a modifier into one object whose
 * composable invoke passes them unchanged, in the same order, to StoredValueSection.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.WalletNavigationTarget

/** Re-runs the stored value section with the captured arguments. */
class ScreenContent(
    val state: StoredValueCardsData,
    val onIndexSelected: (Int) -> Unit,
    val onTypeSelected: (WalletNavigationTarget) -> Unit,
    val onValueChange: (String?) -> Unit,
    val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        StoredValueSection(state, onIndexSelected, onTypeSelected, onValueChange, modifier)
    }
}
