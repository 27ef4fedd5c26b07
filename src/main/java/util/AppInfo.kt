package util

import android.content.Context

/** Facts about the app's screen and the shop's picture addresses. */
object AppInfo {
    /** [url] without its scheme: "https://cdn/x.jpg" and "//cdn/x.jpg" both give "//cdn/x.jpg". */
    @JvmStatic
    fun stripScheme(url: String?): String = url.orEmpty().replaceFirst(Regex("^[A-Za-z][A-Za-z0-9+.-]*:"), "")

    /** The screen's width in pixels. */
    @JvmStatic
    fun getWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
