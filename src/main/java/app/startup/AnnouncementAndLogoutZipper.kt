package app.startup

import appstart.AnnouncementsAndForceLogouts
import io.reactivex.functions.BiFunction

/**
 * Zipper for zipping a force logout data and announcement data to a common data
 *
 */
object AnnouncementAndLogoutZipper : BiFunction<List<Any>, List<Any>, AnnouncementsAndForceLogouts> {
    /**
     * Both lists pass through unchanged; zip sources must be ordered announcements first, then
     * force logouts.
     */
    override fun apply(
        announcementList: List<Any>, forceLogoutList: List<Any>
    ): AnnouncementsAndForceLogouts = AnnouncementsAndForceLogouts(
        announcementList, forceLogoutList
    )
}
