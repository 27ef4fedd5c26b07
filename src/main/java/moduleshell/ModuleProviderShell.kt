package moduleshell

import android.app.Application

/** The main module: the application's login state on exit. */
interface ModuleProviderShell {
    fun init(application: Application)
    fun getLoginHelper(): LoginHelper

    /** Called when the member leaves the app. */
    fun interface LoginHelper {
        fun onAppExit()
    }
}
