/*
 * Supplies one shared composable lambda that draws the mobile device drawable as an Image tinted
 * with a color resource. DeviceIconComposables uses it as its default icon.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

object DeviceIconLambda {

    // Mobile device icon tinted in black_600.
    val instance: @Composable () -> Unit = {
        Image(
            painter = painterResource(DrawableResources.icon_device_mobile),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(ColorResources.black_600)),
        )
    }
}
