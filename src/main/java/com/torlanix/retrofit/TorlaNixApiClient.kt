package com.torlanix.retrofit

import app.webapi.CdnClientHolder
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.torlanix.retrofit.apiservice.ApiService
import com.torlanix.retrofit.apiservice.NotifyService
import com.torlanix.retrofit.apiservice.ShopService
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * The RxJava face of the shop's servers: the REST services, and the GraphQL clients, where
 * [queryCdn] reads through the CDN client (shop-wide answers that may be cached) and [query]
 * through the API client (member answers).
 */
object TorlaNixApiClient {
    @JvmStatic
    val instance: TorlaNixApiClient
        get() = this

    /** Must be assigned (NetworkSetup) before the first call. */
    @JvmStatic
    lateinit var apiService: ApiService

    @JvmStatic
    lateinit var shopService: ShopService

    @JvmStatic
    lateinit var notifyService: NotifyService

    @JvmStatic
    fun <D : Operation.Data, T, V : Operation.Variables> queryCdn(query: Query<D, T, V>): Flowable<Response<T>> =
        CdnClientHolder.primaryCdnClient.query(query).toFlowable()

    @JvmStatic
    fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): Flowable<Response<T>> =
        CdnClientHolder.secondaryCdnClient.query(query).toFlowable()

    /** One response, then completion; a failed call ends the stream with its ApolloException. */
    private fun <T> ApolloCall<T>.toFlowable(): Flowable<Response<T>> = Flowable.create({ emitter ->
        val call = clone()
        emitter.setCancellable { call.cancel() }
        call.enqueue(object : ApolloCall.Callback<T>() {
            override fun onResponse(response: Response<T>) {
                emitter.onNext(response)
            }

            override fun onFailure(e: ApolloException) {
                emitter.tryOnError(e)
            }

            override fun onStatusEvent(event: ApolloCall.StatusEvent) {
                if (event == ApolloCall.StatusEvent.COMPLETED) emitter.onComplete()
            }
        })
    }, BackpressureStrategy.LATEST)
}
