package observer

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/** One part of each value, as [selector] picks it; observers hear of it only when that part changes. */
fun <T, R> LiveData<T>.select(selector: (T) -> R): LiveData<R> = map(selector).distinctUntilChanged()
