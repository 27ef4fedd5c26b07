/*
 * Fetches VIP member hash info. When the return code is API0001 and a hashed phone is present,
 * that value goes to analytics.
 */
package app.login.afterlogin

import analytics.Analytics
import app.api.ApiReturnCode
import logging.CrashLogger
import kotlinx.coroutines.CoroutineScope

class SendVipHashInfoCoroutine(private val reportErrors: Boolean) {

    /**
     * Any failure is caught here, network errors included, and goes to the crash logger only when
     * reportErrors is true.
     */
    suspend operator fun invoke(scope: CoroutineScope) { try {
        val response = VipMemberHashInfoRepo().fetchVipMemberHashInfo()

        if (response?.returnCode == ApiReturnCode.API0001.toString()) {
            response.data?.phoneHashed?.let {
                Analytics.getInstance().setHashedPhone(it)
            }
        }
    } catch (e: Throwable) {
        if (reportErrors) {
            CrashLogger.log(e)
        }
    } }
}
