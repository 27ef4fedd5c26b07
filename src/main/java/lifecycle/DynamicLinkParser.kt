package lifecycle

import android.content.Intent
import android.net.Uri

/** Finds the link the app was opened with: the intent's data, or a link in its extras. */
class DynamicLinkParser {
    fun parse(intent: Intent?): Uri? =
        intent?.data ?: intent?.getStringExtra("link")?.let { Uri.parse(it) }

    /** The same link as text, or null when the app was not opened with one. */
    fun resolve(intent: Intent?): String? = parse(intent)?.toString()
}
