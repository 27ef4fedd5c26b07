package com.torlanix.base.api

import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.referee.RefereeInsertResponse
import com.torlanix.retrofit.apiservice.ApiServiceV2
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The RxJava calls of the second API version, answered on the main thread (their subscribers move MainActivity's dialog queue); [service] is assigned by NetworkSetup. */
object TorlaNixApiClientV2 {
    lateinit var service: ApiServiceV2

    @JvmStatic
    fun getVIPMemberInfo(shopId: Int): Flowable<VipMemberDataRoot> =
        service.getVIPMemberInfo(shopId).observeOn(AndroidSchedulers.mainThread())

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
            .observeOn(AndroidSchedulers.mainThread())
}
