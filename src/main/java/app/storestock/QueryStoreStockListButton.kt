/*
 * Draws a full-width action button labelled with the stock-list query string, which calls the
 * given callback when pressed. Its fill and text colours come from the same ColorProvider calls
 * that colour a selected option chip.
 */
package app.storestock

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.ui.ColorProvider
import app.startup.R
import theme.CartManager

@Composable
fun QueryStoreStockListButton(onClick: () -> Unit) {
    val context = LocalContext.current
    // In a preview CartManager.Default is skipped and null is passed, so the button can render
    // without it.
    val mine = if (LocalInspectionMode.current) null else CartManager.Default
    val colorProvider = ColorProvider(context, mine, null)
    // The surrounding Surface gives the 10dp shadow, and the button's own elevation is set to zero
    // so only one shadow shows.
    Surface(elevation = 10.dp) {
        // Padding comes before height in the modifier, so the 44dp is the button itself and the
        // whole block is 44 + 2 × 12 = 68dp tall.
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .padding(12.dp)
                .height(44.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorProvider.selectedBackground(),
                contentColor = colorProvider.textColor()
            ),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp
            ),
            shape = RoundedCornerShape(5.dp)
        ) {
            Text(text = stringResource(id = R.string.query_store_stock_list))
        }
    }
}
