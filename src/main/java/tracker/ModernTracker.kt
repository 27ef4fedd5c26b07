package tracker

/** The new analytics set-up's page-view tracker (NyConfigV2.isNewTrackerEnabled). */
object ModernTracker : PageViewTracker()
