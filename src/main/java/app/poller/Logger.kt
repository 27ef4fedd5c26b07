package app.poller

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash reporter (Firebase Crashlytics); enabled only when a Firebase app is set up. */
class Logger private constructor() {
    val enabled: Boolean
        get() = app.startup.AppContextHolder.context?.let { FirebaseApp.getApps(it).isNotEmpty() } ?: false

    fun getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /** Reports a caught error as a non-fatal crash, while the reporter is enabled. */
    fun recordException(throwable: Throwable) {
        if (enabled) getCrashlytics().recordException(throwable)
    }

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun getInstance(): Logger = instance
    }
}
