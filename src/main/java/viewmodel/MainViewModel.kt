package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.MainState
import mainpage.MainRepository

/**
 * The main page's model: where to navigate next (a start-up dialog for the queue), and a screen
 * its pages ask it to open, given as a route argument key and its value.
 */
class MainViewModel(val repository: MainRepository = MainRepository()) : ViewModel() {
    val navigateEvent = lazy { MutableLiveData<MainState.DialogType>() }

    private val _navigation = MutableLiveData<Pair<String, String>>()
    val navigation: LiveData<Pair<String, String>> = _navigation

    fun navigate(key: String, value: String) {
        _navigation.value = key to value
    }
}
