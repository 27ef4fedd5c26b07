package mainpage

import androidx.lifecycle.LiveData
import com.torlanix.MainState

/** The main page as its start-up dialogs see it. */
interface MainPageHost {
    fun getDialogEvent(): LiveData<DialogEvent>
    fun showNextDialog()
    fun addDialog(pendingDialog: MainState.DialogType)
    fun showHomeTab()
}
