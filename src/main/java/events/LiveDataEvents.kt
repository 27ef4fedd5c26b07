package events

import androidx.lifecycle.MutableLiveData

/** Posts an event that carries nothing but the fact that it happened. */
fun MutableLiveData<Unit>.post() = postValue(Unit)
