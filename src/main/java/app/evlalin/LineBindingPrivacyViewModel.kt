/*
 * Holds the repo along with lazily created live data for the privacy HTML and a loading flag.
 */
package app.evlalin

import androidx.lifecycle.ViewModel
import app.ui.observer.HolderLiveData

class LineBindingPrivacyViewModel(val repo: LineBindingPrivacyRepo) : ViewModel() {
    val htmlData = lazy { HolderLiveData<String>() }
    val loadingData = lazy { HolderLiveData<Boolean>() }
}
