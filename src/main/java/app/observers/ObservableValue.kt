package app.observers

import androidx.lifecycle.MutableLiveData

/** A LiveData that always holds a value; changes made inside it are announced with EventUtils.notifyChanged. */
class ObservableValue<T>(initial: T) : MutableLiveData<T>(initial) {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = super.getValue() as T
}
