/*
 * Builds and shows a confirmation dialog each time a RemoveAddressDialogEvent is observed, taking
 * context, resources and viewModel from the fragment. Only the remove button acts: it asks the
 * view model to remove the entry with the event's addressId, and the cancel and edit buttons just
 * close the dialog.
 */
package retail.delivery

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import strings.R.string as StringResources

/**
 * Shows the dialog to edit or remove an address book entry.
 */
internal class AddressBookDialogObserver(
    private val fragment: RetailStoreAddressSelectFragment,
) : Observer<RemoveAddressDialogEvent> {

    override fun onChanged(dialogEvent: RemoveAddressDialogEvent) {
        with (fragment) {
            // Because setCancelable is true, back press or a tap outside closes the dialog and
            // nothing is removed.
            AlertDialog.Builder(context)
                .setTitle(resources.getString(StringResources.sidebar_location_book))
                .setMessage(resources.getString(StringResources.retail_store_delivery_address_book_popup_message))
                .setNeutralButton(resources.getString(StringResources.cancel)) { _, _ -> }
                .setNegativeButton(resources.getString(StringResources.retail_store_delivery_address_book_popup_edit)) { _, _ -> }
                .setPositiveButton(resources.getString(StringResources.retail_store_delivery_address_book_popup_remove)) { _, _ ->
                    viewModel.removeAddressBook(dialogEvent.addressId)
                }
                .setCancelable(true)
                .show()
        }
    }
}
