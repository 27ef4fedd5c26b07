package appstart

/** The shop's announcements and forced logouts, fetched together at start-up. */
data class AnnouncementsAndForceLogouts(val announcements: List<Any>, val forceLogouts: List<Any>)
