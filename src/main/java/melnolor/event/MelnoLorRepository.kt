package melnolor.event

import app.config.AppConfig
import app.webapi.MelnoLorOrderInfoOutput
import app.webapi.melnoLorOrderInfoCoroutine

/** The quick checkout's data: its order info, and the checkout id the payment request names. */
class MelnoLorRepository {
    var melnoLorId: String = ""

    /** The quick checkout of the member's cart of an order type (a ServiceType value); keeps its id. */
    suspend fun fetchOrderInfo(serviceTypeValue: String, promoCode: String?, promoCodePoolGroupId: String?): MelnoLorOrderInfoOutput.Data? {
        val data = melnoLorOrderInfoCoroutine(AppConfig.getShopId(), serviceTypeValue, "", promoCode.orEmpty(), promoCodePoolGroupId.orEmpty(), 0)?.data
        melnoLorId = data?.melnoLorId.orEmpty()
        return data
    }
}
