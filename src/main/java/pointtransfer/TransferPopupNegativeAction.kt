package pointtransfer

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/** The transfer confirm popup's cancel: closes the popup and leaves the points where they are. */
class TransferPopupNegativeAction(private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
