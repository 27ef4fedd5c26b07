package app.brivanor.ui

import analytics.Analytics

/** The member zone's analytics events. */
object BrivaNor {
    /** A tap on the part [refer] (a [TrackRefer] name) of the member's profile card. */
    @JvmStatic
    fun onMemberProfileCardClicked(refer: String) {
        Analytics.getInstance().trackEvent("BrivaNor", "MemberProfileCard", refer)
    }
}
