package app.router

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta

/** The Intent that starts a route's activity with its extras and flags, as an ActivityResultContract hands it on. */
fun RouteMeta.toIntentBridge(context: Context): Intent =
    Intent(context, getDestinationClass()).putExtras(extras).also { intent -> flags?.let { intent.flags = it } }
