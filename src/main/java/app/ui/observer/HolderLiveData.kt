package app.ui.observer

import androidx.lifecycle.MutableLiveData

/**
 * A view model's state or event holder: a [MutableLiveData] that screens observe and view models
 * set or post to.
 */
open class HolderLiveData<T> : MutableLiveData<T>()
