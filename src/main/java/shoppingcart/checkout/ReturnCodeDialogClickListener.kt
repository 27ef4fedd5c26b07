/*
 * Dialog button listener that stores a return code with its cart action, seller id and seller
 * request count. When pressed, it passes them to the fragment's showReturnCodeDialog.
 */
package shoppingcart.checkout

import android.content.DialogInterface
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment

class ReturnCodeDialogClickListener(private val fragment: ShoppingCartCheckoutAndDeliveryFragment,
                                    private val result: ReturnCode,
                                    private val shoppingCartAction: String,
                                    private val sellerID: Int,
                                    private val sellerIdRequestTimes: Int) : DialogInterface.OnClickListener {

    /**
     * The dialog and the pressed button are ignored, so every button does the same thing.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.showReturnCodeDialog(result, shoppingCartAction, sellerID, sellerIdRequestTimes)
    }
}
