package share

import android.net.Uri

/** The campaign a shared link is tagged with (utm source, medium and campaign). */
data class ShareQueryParameters(val source: String, val medium: String, val campaign: String)

/** A page's link and the campaign it is shared under. */
data class ShareLinkParams(val link: String, val queryParameters: ShareQueryParameters)

/** The link a share sends. No link shortener is set up for this app, so the long link with its campaign is shared. */
object DynamicLinkUtility {
    suspend fun getShortLink(params: ShareLinkParams): String =
        Uri.parse(params.link).buildUpon()
            .appendQueryParameter("utm_source", params.queryParameters.source)
            .appendQueryParameter("utm_medium", params.queryParameters.medium)
            .appendQueryParameter("utm_campaign", params.queryParameters.campaign)
            .build().toString()
}
