package plugin

import android.app.Application

/** A module shell the application starts with (NyApp.onCreate). */
interface PluginProviderShell {
    fun init(application: Application)
}
