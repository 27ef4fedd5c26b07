/*
 * Combines the announcement list and the forced-logout version list into one AnnouncementResult
 * for an RxJava zip; announcements must come first and versions second.
 */
package mainpage

import appmain.AnnouncementResult
import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppAnnouncementQuery
import io.reactivex.functions.BiFunction

/** Announcements first, forced-logout versions second, into one result. */
object AnnouncementZipper :
    BiFunction<List<AppAnnouncementQuery.AppAnnouncementList>, List<ForceLogoutVersion>, AnnouncementResult> {
    override fun apply(
        announcements: List<AppAnnouncementQuery.AppAnnouncementList>,
        versions: List<ForceLogoutVersion>,
    ): AnnouncementResult = AnnouncementResult(announcements, versions)
}
