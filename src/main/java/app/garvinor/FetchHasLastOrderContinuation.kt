/*
 * Emits one Boolean saying whether the configured shop has a last order of the given service type.
 */
package app.garvinor

import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.salepage.ServiceType
import app.webapi.WebApiClient

fun fetchHasLastOrder(serviceType: ServiceType): Flow<Boolean> = flow {
    val shopId = AppConfig.getInstance().shopIdInt
    val apiOrderType = serviceType.value

    // The call runs on the IO dispatcher; an empty body or null data counts as false.
    val hasLastOrder = withContext(Dispatchers.IO) {
        WebApiClient.webApiService.getLastOrder(shopId, apiOrderType)
    }.body()?.data != null

    emit(hasLastOrder)
}
