package appmain

import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppAnnouncementQuery

/** The shop's announcements for this app and the forced-logout versions, fetched together. */
data class AnnouncementResult(
    val announcements: List<AppAnnouncementQuery.AppAnnouncementList>,
    val forceLogoutVersions: List<ForceLogoutVersion>,
)
