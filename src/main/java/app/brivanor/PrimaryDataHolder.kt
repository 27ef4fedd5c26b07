package app.brivanor

import androidx.lifecycle.MutableLiveData

/** The member zone's page events (toasts). */
class PrimaryDataHolder : MutableLiveData<Any?>()

/** The member zone's progress events (ShowProgressBarResult). */
class SecondaryDataHolder : MutableLiveData<Any?>()
