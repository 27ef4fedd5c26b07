package app.poller

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/** The activity this view is shown in, through any context wrappers; null when there is none. */
fun View.activity(): Activity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
