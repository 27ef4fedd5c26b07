package contextmodule

import android.app.Application

/** A module shell the application starts with (NyApp.onCreate). */
interface ContextProviderShell {
    fun init(application: Application)
}
