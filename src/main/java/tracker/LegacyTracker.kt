package tracker

/** The old analytics set-up's page-view tracker. */
object LegacyTracker : PageViewTracker()
