/*
 * Renders a white, rounded card with a product's name, a line with its international barcode, and
 * one right-aligned line below them. When an online store id is given, that line is a tappable
 * link made of a localized label plus an icon string, and a tap hands the id to the ads handler
 * registry. When the id is null, the plain content string is shown instead, so content is used
 * only in that case.
 */
package app.scan

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import modules.AdsHandlerRegistry
import theme.CartManager
import app.startup.R.color as ColorRes
import app.startup.R.string as StringRes2

@Composable
fun InformationCard(
    modifier: Modifier = Modifier,
    productName: String,
    internationalCode: String,
    onlineStoreId: String?,
    content: String
) {
    val context = LocalContext.current
    // In Compose previews (inspection mode) no cart manager is fetched, and null is passed on to
    // the color provider.
    val cartManager: CartManager? = if (LocalInspectionMode.current) {
        null
    } else {
        CartManager.Companion.instance
    }

    val colorProvider = app.compose.ui.ColorProvider(context, cartManager, null)
    val isPreview = LocalInspectionMode.current

    // The first padding lies outside the white background as an outer margin and the second lies
    // inside it, so the 16 dp inset sits within the rounded card; swapping their order changes
    // which spacing gets painted.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 16.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(5.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = productName,
            color = colorResource(id = ColorRes.cms_text_default_color),
            fontWeight =  FontWeight.Bold,
            fontSize = app.compose.ui.TextStyles.fontSize(14.dp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = StringRes2.international_barcode, internationalCode),
            color = colorResource(id = ColorRes.cms_color_black_20),
            fontSize = app.compose.ui.TextStyles.fontSize(12.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))


        // A null store id picks the plain-text branch.
        if (onlineStoreId != null) {
            val context = LocalContext.current

                // Stays null when the context is not an Activity, and is still passed to perform
                // on tap.
                val activity = context as? Activity

            val text = buildAnnotatedString {
                append(stringResource(StringRes2.online_store))
                withStyle(
                    style = SpanStyle(
                        fontFamily = if (isPreview) FontFamily.Default else app.compose.ui.TextStyles.fontFamily()
                    )
                ) {
                    append(   LocalContext.current.getString(StringRes2.icon_common_right_tiny))
                }
            }

            Text(
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable {
                        // The id is resolved again on each tap; if the registry has no instance or
                        // resolve returns null, the tap does nothing.
                        AdsHandlerRegistry.instance?.resolve(onlineStoreId)?.perform(activity)
                    },
                text = text,
                color = colorProvider.color(),
                fontSize = app.compose.ui.TextStyles.fontSize(14.dp),
                textAlign = TextAlign.Right,

            )
        } else {
            // Right-aligned like the link, so the bottom line sits in the same place in both
            // branches.
            Text(
                modifier = Modifier.align(Alignment.End),
                text = content,
                color = colorResource(id = ColorRes.cms_color_black_20),
                fontSize = app.compose.ui.TextStyles.fontSize(14.dp),
                textAlign = TextAlign.Right
            )
        }
    }

}
