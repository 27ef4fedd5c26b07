package params

import android.net.Uri

/** Query parameters of web page addresses. */
object UrlParams {
    /** [url] with the query parameter [key]=[value] appended. */
    fun addQueryParameter(url: String, key: String, value: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString()
}
