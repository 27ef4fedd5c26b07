/*
 * Draws the cart's top bar: a bold title and a clickable icon-font glyph chosen by BackIcon, both
 * in the content color from ColorProvider over its background color. Clicking the glyph calls
 * onBackClick. For BackIcon.Nothing the glyph is an empty string, but the padded click target
 * remains.
 */
package app.shoppingcart.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.CartManager
import commonres.R as CommonR
import app.compose.ui.ColorProvider
import app.compose.ui.TextStyles.fontSize as TextSize
import app.compose.ui.iconFontFamily
import app.compose.ui.simpleClickable as textClick
import app.header.BackIcon

@Composable
fun ShoppingCartTopAppBar(icon : BackIcon, title: String, onBackClick: () -> Unit) {

    val context = LocalContext.current
    // 預覽模式下不使用購物車資料
    val cartManager = if (LocalInspectionMode.current) null else CartManager.instance
    // Rebuilt on every recomposition from the current context and cartManager; in preview
    // cartManager is null, so the colors come without cart data.
    val colorProvider = ColorProvider(context, cartManager, null)
    val background = colorProvider.backgroundColor()

    TopAppBar(
        title = {
            Text(text = title,
                color = colorProvider.contentColor(),
                fontSize = TextSize(18.dp),
                fontWeight = FontWeight.Bold)
        },
        navigationIcon = {
            Text(
                text = when (icon) {
                    // The back and close strings are drawn with iconFontFamily, so they render as
                    // icons rather than words.
                    BackIcon.Back -> stringResource(id = CommonR.string.icon_common_back)
                    BackIcon.Close -> stringResource(id = CommonR.string.icon_common_close)
                    BackIcon.Nothing -> ""
                },
                color = colorProvider.contentColor(),
                fontSize = TextSize(20.dp),
                fontFamily = iconFontFamily(),
                modifier = Modifier
                    .padding(12.dp)
                    .textClick(onClick = { onBackClick() })
            )
        },
        backgroundColor = background
    )

}
