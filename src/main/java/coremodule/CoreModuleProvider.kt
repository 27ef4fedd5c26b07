package coremodule

import android.app.Application

/** A module shell the application starts with (NyApp.onCreate). */
interface CoreModuleProvider {
    fun init(application: Application)
}
