/*
 * Confirms an address with the repository and publishes a loading flag around the call. When the
 * result names a non-zero store, the code saves that store as the current retail store delivery
 * selection before it publishes the result to addressResult. On any exception only the loading
 * flag is reset.
 */
package retail.delivery

import shipping.ShippingType

internal class ConfirmAddressCoroutine(
    private val viewModel: RetailStoreDeliveryViewModel,
    private val address: String,
    private val shopId: Int?,
    private val addressId: Long?,
) {

    suspend operator fun invoke() {
        viewModel.confirmLoadingState.postValue(ConfirmLoadingState(true))
        try {
            val it = viewModel.repository.confirmAddress(address, inputShopId = shopId, addressId = addressId, true)
            viewModel.confirmLoadingState.postValue(ConfirmLoadingState(false))
            // With a null or 0 storeId the stored selection stays as it was, but the result is
            // still published below.
            if (it.storeId != null && it.storeId != 0) {
                viewModel.storeRepositoryProvider.apply {
                    shippingType = ShippingType.RetailStoreDelivery.name
                    setAddress(address)
                    setName(it.name ?: address)
                    storeId = it.storeId
                    setCity(it.city ?: "")
                    setPhone(it.phone)
                    setSelected(false)
                }
            }
            viewModel.addressResult.value = it
        } catch (e: Exception) {
            viewModel.confirmLoadingState.postValue(ConfirmLoadingState(false))
        }
    }
}
