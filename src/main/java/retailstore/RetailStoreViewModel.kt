package retailstore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livedata.EventLiveData

/** The retail store page's state: the channel of its popup events. */
class RetailStoreViewModel : ViewModel() {
    val popupEvent = MutableLiveData<EventLiveData<PopupEvent>>(EventLiveData())
}
