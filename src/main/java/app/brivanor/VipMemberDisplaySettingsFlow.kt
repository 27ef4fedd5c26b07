/*
 * Fetches VIP member display settings for a shop.
 */
package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 取得 VIP 會員顯示設定
 */
class VipMemberDisplaySettingsFlow(private val shopId: Int) : BaseDataFlow<VIPMemberDisplaySettings> {

    override val flow: Flow<VIPMemberDisplaySettings>
        get() =
            flow {
                val response = WebApiClient.webApiService.getVIPMemberDisplaySettings(shopId)
                // A null response body emits nothing, so the flow completes empty and downstream
                // receives no value.
                response.body()?.let { emit(it) }
            }

}
