package app.login.afterlogin

import app.config.AppConfig
import app.webapi.VIPMemberHashInfoCoroutine
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import dr.s0_2
import kotlinx.coroutines.withContext

class VipMemberHashInfoRepo {
    suspend fun fetchVipMemberHashInfo(): GetVIPMemberHashInfoResponse? {
        // Shop id is read on every call.
        val shopId = AppConfig.getShopId()
        // The result can be null, so callers must check it.
        return withContext(s0_2.b_3, VIPMemberHashInfoCoroutine(shopId, null)).body()
    }
}
