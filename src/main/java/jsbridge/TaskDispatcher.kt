package jsbridge

import java.lang.ref.WeakReference
import melnolor.MelnoLorView

class TaskDispatcher {

    /**
     * Weak, so a pending dispatch never keeps the view alive.
     */
    var webViewRef: WeakReference<MelnoLorView>? = null

    /**
     * Does nothing when the reference is unset or the view has been collected.
     */
    fun dispatch(task: JsTask) {
        webViewRef?.get()?.let { view ->
            view.post { OnResultReference(task).let { onResult -> view.evaluateJavascript(task.script) { onResult(it ?: "") } } }
        }
    }

    /** Queues [task] on the page's view: the view runs its scripts in order. */
    fun enqueue(task: JsTask) = dispatch(task)
}
