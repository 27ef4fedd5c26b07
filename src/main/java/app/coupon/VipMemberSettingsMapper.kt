/*
 * Unwraps VIP member display settings from their reply through one shared instance. A code other
 * than API0001 throws ApiErrorException with the server message. On success the data is returned
 * as it is and may be null, which callers must handle.
 */
package app.coupon

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import app.api.ApiReturnCode
import io.reactivex.functions.Function

class VipMemberSettingsMapper private constructor() :
    Function<VIPMemberDisplaySettings, VIPMemberDisplaySettingsData?> {
    @Throws(Exception::class)
    override fun apply(vipMemberDisplaySettings: VIPMemberDisplaySettings): VIPMemberDisplaySettingsData? {
        if (ApiReturnCode.API0001.toString() != vipMemberDisplaySettings.returnCode) {
            throw ApiErrorException(vipMemberDisplaySettings.message)
        }
        return vipMemberDisplaySettings.data
    }

    companion object {
        val instance = VipMemberSettingsMapper()
    }
}
