package viewscope

import android.view.View
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The main-thread scope of [view]: one per view, cancelled when the view leaves its window, so work
 * started for a view stops with it.
 */
fun viewScope(view: View): CoroutineScope {
    (view.getTag(TAG) as? CoroutineScope)?.let { return it }
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    view.setTag(TAG, scope)
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            v.setTag(TAG, null)
            scope.cancel()
        }
    })
    return scope
}

/** Launches [block] so that a failure in it ends only this job, never the view's scope or the app. */
fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        android.util.Log.w("viewScope", e)
    }
}

private val TAG = "viewscope.viewScope".hashCode()
