package cmsitem

/** A CMS activity module and the activity it shows. */
data class CmsActivityItem(val activity: Activity) {
    data class Activity(val title: String?)
}
