/*
 * Loads a remote image from a URL with Coil and shows it at the full available width.
 */
package app.ixrorix.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun IxroRixImage(modifier: Modifier = Modifier, url: String) {
    // The request is built from the composition's current Context, which Coil needs to load the
    // image.
    val request = ImageRequest.Builder(LocalContext.current).data(url).build()
    // FillWidth with fillMaxWidth keeps the aspect ratio, so the image's height follows from its
    // width; there is no content description.
    AsyncImage(request,
        null,
        modifier = modifier
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}
