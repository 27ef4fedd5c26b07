package app.wallet.ui

import androidx.compose.runtime.Composable

/**
 * Recomposition entry that runs [MenuEntry] again with the same arguments.
 */
internal class ContentLambda(
    private val labelRes: Int,
    private val label: String,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {

    /**
     * Holds only the three constructor arguments, so every invocation renders the same entry.
     */
    @Composable
    override fun invoke() {
        MenuEntry(iconRes = labelRes, label = label, onClick = onClick)
    }
}
