package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.MainState

/** The main page's model: where to navigate next (a start-up dialog for the queue). */
class MainViewModel : ViewModel() {
    val navigateEvent = lazy { MutableLiveData<MainState.DialogType>() }
}
