package link

/** The long link a share starts from. */
data class ShareLinkRequest(val link: String)

/**
 * The text a share sends for [request]. No link shortener is set up for this app, so the long link
 * is shared as it is.
 */
suspend fun fetchShareLink(request: ShareLinkRequest): String = request.link
