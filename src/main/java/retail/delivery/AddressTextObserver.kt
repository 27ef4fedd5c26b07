package retail.delivery

import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

/**
 * When an address book entry is selected, its address is displayed in the editText and confirmed.
 */
internal class AddressTextObserver(
    private val fragment: RetailStoreAddressSelectFragment,
) : Observer<AddressBookState> {

    override fun onChanged(addressBookState: AddressBookState) {
        with (addressBookState.item) {
            fragment.addressEditText.setText(address)
            // Passes the entry's id along with its text, so the confirmation refers to this
            // address book entry.
            fragment.viewModel.confirmAddress(address = address, addressId = id)
        }
    }
}
