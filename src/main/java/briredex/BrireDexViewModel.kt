package briredex

import androidx.lifecycle.ViewModel
import app.observers.ObservableValue

/** The regular order being set up: how many deliveries it runs, two at the least. */
class BrireDexViewModel : ViewModel() {
    val brireDexTimes = ObservableValue(MIN_TIMES)

    companion object {
        const val MIN_TIMES = 2
    }
}
