package cardstore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner

/** Values by key; each key can be followed on its own. */
interface ReadOnlyStore<K, V> {
    fun liveData(key: K): LiveData<V>
}

/** A [ReadOnlyStore] that is written with [put]; followers of the key get the new value. */
class MutableStore<K, V> : ReadOnlyStore<K, V> {
    private val values = mutableMapOf<K, MutableLiveData<V>>()

    override fun liveData(key: K): MutableLiveData<V> = values.getOrPut(key) { MutableLiveData() }

    fun put(key: K, value: V) {
        liveData(key).value = value
    }
}

/** Follows store keys for a view and drops them all at once with [clear]. */
class ObservableHelper {
    private val followed = mutableListOf<() -> Unit>()

    fun <K, V> observe(store: ReadOnlyStore<K, V>, owner: LifecycleOwner, key: K, observer: Observer<in V>) {
        val data = store.liveData(key)
        data.observe(owner, observer)
        followed.add { data.removeObserver(observer) }
    }

    fun clear() {
        followed.forEach { it() }
        followed.clear()
    }
}
