/*
 * Builds a top app bar with a bold title and a clickable navigation glyph, and colors the text and
 * the background through a ColorProvider. Outside previews the navigation string is drawn in the
 * font returned by fontFamily(). In previews it uses the default font, and the provider gets no
 * CartManager.
 */
package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.ui.iconFontFamily as fontFamily
import theme.CartManager

@Composable
fun topAppBar(
    modifier: Modifier = Modifier,
    title: String,
    navigationIcon: String,
    onNavigationClick: () -> Unit = {},
) {
    val inspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    // In previews CartManager.instance is never read, and the provider gets null.
    val cartManager = if (LocalInspectionMode.current) null else CartManager.instance
    val provider = ColorProvider(context, cartManager = cartManager)
    val appBarColor = provider.backgroundColor()

    // Padding comes before clickable in the navigation modifier, so the 12 dp padding lies outside
    // the click area, which covers only the glyph itself.
    TopAppBar(
        modifier = modifier,
        title = {
            Text(
                text = title,
                color = provider.textColor(),
                fontWeight = FontWeight.Bold,
                fontSize = 18.dp.fontSize(),
            )
        },
        navigationIcon = {
            Text(
                text = navigationIcon,
                modifier = Modifier
                    .padding(12.dp)
                    .clickable { onNavigationClick() },
                color = provider.textColor(),
                // Inspection mode (previews) uses the default font.
                fontFamily = if (inspectionMode) null else fontFamily(),
                fontSize = 20.dp.fontSize(),
            )
        },
        backgroundColor = appBarColor
    )
}
