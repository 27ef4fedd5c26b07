package app.ui.observer

import androidx.lifecycle.MutableLiveData

/**
 * An event holder: each value set is delivered once. [pending] is raised by every new value and
 * cleared by the observer wrapper (ChangeObserver kind 0) once the wrapped observer has taken it.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    var pending: Boolean = false

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }
}
