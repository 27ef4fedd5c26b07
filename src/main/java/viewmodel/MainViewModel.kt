package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.MainState
import mainpage.MainRepository

/** The main page's model: where to navigate next (a start-up dialog for the queue). */
class MainViewModel(val repository: MainRepository = MainRepository()) : ViewModel() {
    val navigateEvent = lazy { MutableLiveData<MainState.DialogType>() }
}
