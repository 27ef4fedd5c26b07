package retail.delivery

import model.DeliveryStoreInfo

class LoadingState(val isLoading: Boolean)

class ConfirmLoadingState(val isLoading: Boolean)

class DeliveryStoreListState(val stores: List<DeliveryStoreInfo>)

/** The stores found for the address when the current store is not among them. */
class DeliveryStoreListError(val stores: List<DeliveryStoreInfo>)

class RemoveAddressBookSuccess(val addressId: Long)

class RemoveAddressDialogEvent(val addressId: Long)

/** A message from the API to show as a toast. */
class CmsProductViewHolderBase(val message: String?)

class AddressBookState(val item: AddressBookItem)

data class AddressBookItem(val id: Long = 0, val address: String = "")

/** The store that delivers to a confirmed address; a null or zero storeId means none does. */
data class ConfirmAddressResult(
    val storeId: Int? = null,
    val name: String? = null,
    val city: String? = null,
    val phone: String? = null,
)
