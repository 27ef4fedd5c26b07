package livedata

import androidx.lifecycle.MutableLiveData

/** Fires a one-shot event that carries no value. */
fun MutableLiveData<Unit>.consume() = postValue(Unit)
