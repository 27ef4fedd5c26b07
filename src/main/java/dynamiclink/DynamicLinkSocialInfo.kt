package dynamiclink

/** The campaign a shared link is counted under: its utm campaign, source and medium. */
data class DynamicLinkSocialInfo(
    val socialCampaign: String?,
    val socialSource: String?,
    val socialMedium: String?,
)
