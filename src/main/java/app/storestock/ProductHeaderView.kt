/*
 * Lays out a product's image and title side by side from the two strings passed in; nothing is
 * remembered between compositions.
 */
package app.storestock

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** The queried product: its picture and title. */
@Composable
fun ProductHeaderView(imageUrl: String, title: String) {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Coil loads imageUrl asynchronously into a fixed 64 dp square, and the title doubles as
        // the image's accessibility description.
        AsyncImage(model = imageUrl, contentDescription = title, modifier = Modifier.size(64.dp))
        // The 12 dp start padding keeps the title clear of the image.
        Text(text = title, modifier = Modifier.padding(start = 12.dp))
    }
}
