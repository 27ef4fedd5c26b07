package app.observers

import androidx.lifecycle.MutableLiveData

/** Events without a payload: observers of the LiveData are called once more. */
object EventUtils {
    @JvmStatic
    fun <T> postEvent(event: MutableLiveData<T>) = event.fire()

    @JvmStatic
    fun <T> impulse(event: MutableLiveData<T>) = event.fire()

    @JvmStatic
    fun <T> trigger(event: MutableLiveData<T>) = event.fire()

    @JvmStatic
    fun <T> sendEvent(event: MutableLiveData<T>) = event.fire()

    @JvmStatic
    fun <T> send(event: MutableLiveData<T>) = event.fire()

    @JvmStatic
    fun <T> notifyChanged(event: MutableLiveData<T>) = event.fire()

    @JvmStatic
    fun <T> dispatch(event: MutableLiveData<T>) = event.fire()
}

/** Calls the observers of this event again, from any thread. */
fun <T> MutableLiveData<T>.fire() = postValue(value)
