package storedata

import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/** The shop's cities with their areas, and the retail stores of one area (web API). */
class DeliveryRepository(private val shopId: Int = AppConfig.getInstance().shopIdInt) {

    suspend fun getCityAreaList(show: Boolean?): List<CityAreaItem> =
        WebApiClient.webApiService.getCityAreaList(shopId).body()?.Data.orEmpty()

    suspend fun getRetailStoreListByArea(areaId: Int, show: Boolean?): List<RetailStoreWrapper> =
        WebApiClient.webApiService.getLocationList(shopId, null, null).body()?.Data.orEmpty()
            .filter { it.AreaKey == areaId }
            .map { RetailStoreWrapper(it.LocationId, it.Name, it.Address) }
}
