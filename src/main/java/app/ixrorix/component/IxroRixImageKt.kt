package app.ixrorix.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import g.LoadImage
import q.g_2

@Composable
fun IxroRixImage(modifier: Modifier = Modifier, url: String) {
    // The request is rebuilt on every recomposition, using the current url.
    val request = g_2.a_2(LocalContext.current).apply {
        c = url
    }.a()
    // The image fills the width, and its height follows the image's aspect ratio.
    LoadImage(request,
        null,
        modifier = modifier
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}
