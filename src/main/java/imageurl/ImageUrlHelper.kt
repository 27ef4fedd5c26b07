package imageurl

/** Image addresses from the shop's APIs may leave out the scheme ("//img.host/a.jpg"); cards load them over https. */
object ImageUrlHelper {
    fun toFullUrl(url: String?): String = when {
        url.isNullOrEmpty() -> ""
        url.startsWith("//") -> "https:$url"
        else -> url
    }
}
