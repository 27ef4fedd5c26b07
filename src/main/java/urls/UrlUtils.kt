package urls

import android.net.Uri

/** Tells the shop's web addresses apart by what they do. */
object UrlUtils {
    /** A shop page that logs the member out: its path ends in "/Logout" (any case). */
    fun isLogoutUrl(url: String): Boolean =
        Uri.parse(url).path.orEmpty().trimEnd('/').endsWith("/logout", ignoreCase = true)
}
