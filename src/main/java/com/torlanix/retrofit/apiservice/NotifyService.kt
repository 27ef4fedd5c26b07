package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.notify.NotifyMessageListResponse
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.notify.NotifyProfileListResponse
import com.torlanix.data.model.notify.NotifyReadAllResponse
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The RxJava calls about the device's push notifications. */
interface NotifyService {
    @GET("api/notify/push-profiles")
    fun getAllAppPushProfileDataFromReplica(@Query("guid") guid: String): Flowable<NotifyProfileListResponse>

    /** The signed-in member's notification messages. */
    @GET("api/notify/messages")
    fun getNotifyMessages(@Query("shopId") shopId: Int): Flowable<NotifyMessageListResponse>

    /** Marks all the signed-in member's messages read. */
    @POST("api/notify/messages/read-all")
    fun readAllNotifyMessages(@Query("shopId") shopId: Int): Flowable<NotifyReadAllResponse>
    /** Saves the device's push-notification profiles (its data, in the shape they were read). */
    @POST("api/notify/push-profiles")
    fun updateAppPushProfiles(@Query("guid") guid: String, @Body profiles: NotifyProfileListResponse): Flowable<ReturnCode>
}
