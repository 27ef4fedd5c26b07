/*
 * Shows a short toast with the removal success text each time a RemoveAddressBookSuccess is
 * observed, using the fragment's context and resources.
 */
package retail.delivery

import android.widget.Toast
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import strings.R.string as StringResources

internal class RemoveSuccessObserver(
    private val fragment: RetailStoreAddressSelectFragment,
) : Observer<RemoveAddressBookSuccess> {

    override fun onChanged(t: RemoveAddressBookSuccess) {
        Toast.makeText(
            fragment.context,
            fragment.resources.getString(StringResources.retail_store_delivery_address_book_remove_success),
            Toast.LENGTH_SHORT,
        ).show()
    }
}
