package com.torlanix.base.api

import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.referee.RefereeInsertResponse
import com.torlanix.retrofit.apiservice.ApiServiceV2
import io.reactivex.Flowable

/** The RxJava calls of the second API version; [service] is assigned by NetworkSetup. */
object TorlaNixApiClientV2 {
    lateinit var service: ApiServiceV2

    @JvmStatic
    fun getVIPMemberInfo(shopId: Int): Flowable<VipMemberDataRoot> = service.getVIPMemberInfo(shopId)

    @JvmStatic
    fun insertReferralCode(
        guid: String,
        shopId: Int,
        locationId: Int?,
        referralCode: String,
        isNotificationEnabled: Boolean,
        source: String?,
        sourceType: Int
    ): Flowable<RefereeInsertResponse> =
        service.insertReferralCode(guid, shopId, locationId, referralCode, isNotificationEnabled, source, sourceType)
}
