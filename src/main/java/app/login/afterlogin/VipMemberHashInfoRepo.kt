/*
 * Fetches VIP member hash info for the configured shop ID. The web API call runs on the IO
 * dispatcher, and the response body it returns may be null.
 */
package app.login.afterlogin

import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipMemberHashInfoRepo {
    suspend fun fetchVipMemberHashInfo(): GetVIPMemberHashInfoResponse? {
        val shopId = AppConfig.getShopId()
        return withContext(Dispatchers.IO) { WebApiClient.webApiService.getVIPMemberHashInfo(shopId) }.body()
    }
}
