package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.notify.NotifyProfileListResponse
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/** The RxJava calls about the device's push notifications. */
interface NotifyService {
    @GET("api/notify/push-profiles")
    fun getAllAppPushProfileDataFromReplica(@Query("guid") guid: String): Flowable<NotifyProfileListResponse>
}
