package scheme

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens an app link ([intent], an ACTION_VIEW whose data is a path formatted into [uriFormat])
 * through the app's own link handling: the launcher activity takes it as its intent's data.
 */
class SchemeRouter(private val intent: Intent) {

    fun open(context: Context) {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
        if (launcher != null) intent.component = launcher else intent.setPackage(context.packageName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        /** The app's link scheme; `%s` takes the page's path. */
        const val uriFormat = "torlanix://%s"
    }
}
