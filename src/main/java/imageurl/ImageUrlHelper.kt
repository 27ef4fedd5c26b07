package imageurl

import app.ext.url

/** Image addresses from the shop's APIs may leave out the scheme ("//img.host/a.jpg"): the card's [url] rule. */
object ImageUrlHelper {
    fun toFullUrl(url: String?): String = url.url()
}
