package coroutine

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Coroutines tied to a view: they run in the scope of the lifecycle that owns the view. */
object ViewCoroutines {

    /** The view's lifecycle scope; a view not yet attached to an owner gets a main-thread scope. */
    @JvmStatic
    fun scopeOf(view: View): CoroutineScope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
