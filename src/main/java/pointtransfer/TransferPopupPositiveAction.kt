package pointtransfer

import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/** The transfer confirm popup's OK: moves the points from the sheet's card to [target], then closes both. */
class TransferPopupPositiveAction(
    private val bottomSheet: CardPointTransferBottomSheet,
    private val target: PointTransferItem,
    private val popup: NormalCustomPopup,
) : () -> Unit {
    override fun invoke() {
        bottomSheet.cardManagerViewModel.transferPoint(bottomSheet.sourceCardCode, target.code)
        popup.dismiss()
        bottomSheet.dismiss()
    }
}
