package storedata

import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.data.model.px.NearbyRetailStoreStocks
import com.torlanix.data.model.px.SwitchStoreResult
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/** The shop's cities with their areas, and the retail stores of one area (web API). */
class DeliveryRepository(private val shopId: Int = AppConfig.getInstance().shopIdInt) {

    suspend fun getCityAreaList(show: Boolean?): List<CityAreaItem> =
        WebApiClient.webApiService.getCityAreaList(shopId).body()?.Data.orEmpty()

    suspend fun getRetailStoreListByArea(areaId: Int, show: Boolean?): List<RetailStoreWrapper> =
        WebApiClient.webApiService.getLocationList(shopId, null, null).body()?.Data.orEmpty()
            .filter { it.areaKey == areaId }
            .map { RetailStoreWrapper(it.locationId, it.name, it.address) }

    /** The stocks of the stores near [storeId]; null when the server gave no answer. */
    suspend fun getNearbyStocks(storeId: Int): NearbyRetailStoreStocks? =
        WebApiClient.webApiService.getNearbyStocks(shopId, storeId).body()?.let { answer ->
            val busy = answer.returnCode == NearbyRetailStoreStocks.ReturnCode.Busy.name
            NearbyRetailStoreStocks(if (busy) NearbyRetailStoreStocks.ReturnCode.Busy else NearbyRetailStoreStocks.ReturnCode.Success, answer.data.orEmpty())
        }

    /** Makes store [id] the member's delivery store. */
    suspend fun switchStore(code: String, id: Int, channelId: Int?, switchToDelivery: Boolean): SwitchStoreResult =
        WebApiClient.webApiService.switchDeliveryStore(shopId, code, id, channelId, switchToDelivery).body() ?: SwitchStoreResult()
}
