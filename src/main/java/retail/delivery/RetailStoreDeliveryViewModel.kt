/*
 * Exposes delivery-store lookups to the screen as LiveData. Each public call launches a coroutine
 * object in viewModelScope, which does the repository work and posts to these fields. Work in
 * progress ends when the view model is cleared, because viewModelScope is cancelled then.
 */
package retail.delivery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import storage.StoreRepositoryProvider

/** Finds the retail stores that deliver to an address and keeps the one the member confirms. */
class RetailStoreDeliveryViewModel(
    application: Application,
    val storeRepositoryProvider: StoreRepositoryProvider,
) : AndroidViewModel(application) {

    /**
     * Built with the app's shop id, not one passed in.
     */
    val repository = RetailStoreDeliveryRepository()
    val confirmLoadingState = MutableLiveData<ConfirmLoadingState>()
    val addressResult = MutableLiveData<ConfirmAddressResult>()
    val addressBooks = MutableLiveData<List<AddressBookItem>>()
    val loadingState = MutableLiveData<LoadingState>()
    /**
     * Carries no value and only signals an event.
     */
    val emptyStores = MutableLiveData<Unit>()
    val storeListState = MutableLiveData<DeliveryStoreListState>()
    val storeListError = MutableLiveData<DeliveryStoreListError>()
    val removeSuccess = MutableLiveData<RemoveAddressBookSuccess>()
    val toastMessage = MutableLiveData<CmsProductViewHolderBase>()
    val switchStoreEvent = MutableLiveData<Unit>()

    fun confirmAddress(address: String, shopId: Int? = null, addressId: Long? = null) {
        viewModelScope.launch { ConfirmAddressCoroutine(this@RetailStoreDeliveryViewModel, address, shopId, addressId)() }
    }

    fun fetchDeliveryStores(address: String) {
        viewModelScope.launch {
            // The current store id goes along with the address, so the result can tell whether
            // that store is among the stores that deliver there.
            FetchDeliveryStoresCoroutine(this@RetailStoreDeliveryViewModel, address, true, storeRepositoryProvider.storeId)()
        }
    }

    fun fetchAddressBooks() {
        viewModelScope.launch { FetchAddressBooksCoroutine(this@RetailStoreDeliveryViewModel, true)() }
    }

    fun removeAddressBook(addressId: Long) {
        viewModelScope.launch { RemoveAddressBookCoroutine(this@RetailStoreDeliveryViewModel, true, addressId)() }
    }

    fun switchDeliveryStore(storeName: String, storeId: Int) {
        viewModelScope.launch { SwitchDeliveryStoreCoroutine(this@RetailStoreDeliveryViewModel, true, storeName, storeId)() }
    }
}
