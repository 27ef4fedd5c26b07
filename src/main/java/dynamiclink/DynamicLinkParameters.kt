package dynamiclink

import android.net.Uri

/** A page's web address to share ([socialUrl]) and the campaign it is shared under. */
data class DynamicLinkParameters(
    val socialUrl: String,
    val dynamicLinkSocialInfo: DynamicLinkSocialInfo,
) {
    /** [socialUrl] with the campaign's utm parameters added (the ones that are set). */
    fun toLink(): String {
        val builder = Uri.parse(socialUrl).buildUpon()
        dynamicLinkSocialInfo.socialSource?.let { builder.appendQueryParameter("utm_source", it) }
        dynamicLinkSocialInfo.socialMedium?.let { builder.appendQueryParameter("utm_medium", it) }
        dynamicLinkSocialInfo.socialCampaign?.let { builder.appendQueryParameter("utm_campaign", it) }
        return builder.build().toString()
    }
}
