/*
 * Emits the current shopping price for the configured shop and the given service type as one
 * BigDecimal.
 */
package app.garvinor

import app.config.AppConfig
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.salepage.ServiceType
import app.webapi.WebApiClient

fun fetchShoppingPrice(serviceType: ServiceType): Flow<BigDecimal> = flow {
    val shopIdInt = AppConfig.getInstance().shopIdInt
    val apiOrderType = serviceType.value

    // A missing body, data or price emits zero instead.
    val shoppingPrice = WebApiClient.webApiService.getCurrentShoppingPrice(
        shopIdInt,
        apiOrderType
    ).body()?.data?.price ?: BigDecimal.ZERO

    emit(shoppingPrice)
}
