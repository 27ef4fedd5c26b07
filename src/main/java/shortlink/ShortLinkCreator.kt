package shortlink

import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.retrofit.extractBody

data class ShortLinkRequest(val url: String)

/** The shop's link shortener (its web API): a short link that leads to the request's address. */
object ShortLinkCreator {
    suspend fun create(request: ShortLinkRequest): String =
        WebApiClient.webApiService.createShortLink(AppConfig.shopId, request.url).extractBody().shortUrl
}

data class ShortLink(val shortUrl: String)
