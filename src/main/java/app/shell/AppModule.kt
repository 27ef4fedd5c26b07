package app.shell

import android.content.Context
import modules.ModuleApplication

/** A feature module loaded at start with the app's modules (META-INF/services); NyApp initializes it. */
interface AppModule : ModuleApplication {
    fun initialize(context: Context)
}
