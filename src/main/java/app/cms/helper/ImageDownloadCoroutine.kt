/*
 * Downloads an image URL through the Firebase performance connection wrapper and decodes it to a
 * Bitmap. Any exception, including a malformed URL, gives null instead of propagating.
 */
package app.cms.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL

class ImageDownloadCoroutine(private val url: String) {
    fun download(): Bitmap? {
        var result = try {
            val urlConnection = FirebasePerfUrlConnection.openStream(URL(url))
            urlConnection.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        return result
    }
}
