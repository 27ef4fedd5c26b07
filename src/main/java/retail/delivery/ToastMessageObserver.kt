package retail.delivery

import android.widget.Toast
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

/**
 * Shows the message returned by the API when a request was not successful.
 */
internal class ToastMessageObserver(
    private val fragment: RetailStoreAddressSelectFragment,
) : Observer<CmsProductViewHolderBase> {

    override fun onChanged(message: CmsProductViewHolderBase) {
        // Shows the message carried by the event as is, using the fragment's context.
        Toast.makeText(fragment.context, message.message, Toast.LENGTH_SHORT).show()
    }
}
