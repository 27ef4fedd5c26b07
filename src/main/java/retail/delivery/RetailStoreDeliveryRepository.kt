/*
 * Wraps the web API's retail-store delivery calls, each sent with the shop id given at
 * construction. Responses unwrap through result, and a missing data field becomes an empty result.
 */
package retail.delivery

import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.data.model.ecoupon.v2.CouponApiResult
import java.io.IOException
import model.DeliveryStoreInfo
import retrofit2.Response

/** The shop's retail-store delivery calls (web API). */
class RetailStoreDeliveryRepository(private val shopId: Int = AppConfig.getInstance().shopIdInt) {

    /**
     * A response without a body, as Retrofit gives for an error status, throws IOException with
     * its code, for example "HTTP 500", so callers must catch it.
     */
    private fun <T> Response<CouponApiResult<T>>.result(): CouponApiResult<T> =
        body() ?: throw IOException("HTTP ${code()}")

    suspend fun confirmAddress(address: String, inputShopId: Int?, addressId: Long?, isSave: Boolean): ConfirmAddressResult =
        WebApiClient.webApiService.confirmDeliveryAddress(shopId, address, inputShopId, addressId, isSave).result().data
            ?: ConfirmAddressResult()

    suspend fun getAddressBooks(): List<AddressBookItem> =
        WebApiClient.webApiService.getAddressBooks(shopId).result().data ?: emptyList()

    suspend fun fetchDeliveryStores(address: String): List<DeliveryStoreInfo> =
        WebApiClient.webApiService.getDeliveryStores(shopId, address).result().data ?: emptyList()

    /**
     * Returns the whole result rather than only its data.
     */
    suspend fun removeAddressBook(addressId: Long): CouponApiResult<List<AddressBookItem>> =
        WebApiClient.webApiService.removeAddressBook(shopId, addressId).result()
}
