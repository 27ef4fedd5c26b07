package appstart

/** The shop's Android app as the app-info query gives it: its package name and whether it is sold outside Google Play. */
data class AppInfo(val packageName: String, val isNonGooglePlay: Boolean)
