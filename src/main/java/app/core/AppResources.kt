package app.core

import android.content.res.Resources
import app.startup.AppContextHolder

/** The application's resources. */
fun getAppResources(): Resources = AppContextHolder.getAppResources()
