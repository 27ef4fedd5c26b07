package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The main screen's state shared with its pages: a page asks here to open another screen, given as
 * a route argument key and its value; the host observes [navigation] and opens it.
 */
class MainViewModel : ViewModel() {
    private val _navigation = MutableLiveData<Pair<String, String>>()
    val navigation: LiveData<Pair<String, String>> = _navigation

    fun navigate(key: String, value: String) {
        _navigation.value = key to value
    }
}
