/*
 * Lists the add-card entries as full-width tappable rows, each followed by a divider, and ends
 * with a centred cancel row in the theme's primary colour. A tap on an entry passes that entry to
 * onCardSelected, and a tap on the cancel row calls onConfirm.
 */
package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The add-card sheet: one row per card-binding entry, then a button that closes the sheet. */
@Composable
fun WalletSheetContent(
    wallet: WalletThemeColor,
    cards: List<AddCardEntry>,
    onCardSelected: (AddCardEntry) -> Unit,
    onConfirm: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        // An empty list leaves only the cancel row. The clickable comes before the 16 dp padding,
        // so the padding is tappable too.
        cards.forEach { entry ->
            Text(
                entry.title,
                Modifier.fillMaxWidth().clickable { onCardSelected(entry) }.padding(16.dp),
            )
            Divider()
        }
        // The cancel row is always drawn, whatever the list holds.
        Text(
            stringResource(R.string.cancel),
            Modifier.fillMaxWidth().clickable(onClick = onConfirm).padding(16.dp),
            color = Color(wallet.primary),
            textAlign = TextAlign.Center,
        )
    }
}
