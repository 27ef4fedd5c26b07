package dispatch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

/** Runs an action for its host only while the host is not destroyed. */
class ActionDispatcher(private val host: LifecycleOwner) {
    fun dispatch(action: () -> Unit) {
        if (host.lifecycle.currentState != Lifecycle.State.DESTROYED) action()
    }
}
