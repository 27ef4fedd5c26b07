package livedata

import androidx.lifecycle.MutableLiveData

/** A LiveData of one-shot events. */
class EventLiveData<T> : MutableLiveData<T>()
