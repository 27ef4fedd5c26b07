package ads

import android.app.Application

/** A module shell the application starts with (NyApp.onCreate). */
interface AdsProviderShell {
    fun init(application: Application)
}
