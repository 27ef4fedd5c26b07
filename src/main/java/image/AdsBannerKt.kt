package image

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** An ad's picture from [url], three times as wide as high; grey until it has loaded (or when it can't be). */
@Composable
fun adsBanner(url: String, contentDescription: String, modifier: Modifier, contentScale: ContentScale) {
    val placeholder = ColorPainter(Color(0xFFE0E0E0))
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier.aspectRatio(3f),
        placeholder = placeholder,
        error = placeholder,
        contentScale = contentScale,
    )
}
