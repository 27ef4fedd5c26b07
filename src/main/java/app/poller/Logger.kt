package app.poller

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash reporter (Firebase Crashlytics); enabled only when a Firebase app is set up. */
class Logger private constructor() {
    val enabled: Boolean
        get() = FirebaseApp.getApps(app.startup.AppContextHolder.context).isNotEmpty()

    fun getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun getInstance(): Logger = instance
    }
}
