package com.torlanix.retrofit.calladapter

import io.reactivex.schedulers.Schedulers
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

/**
 * RxJava 2 call adapter whose calls run on the io scheduler, so callers only choose where they
 * observe the result.
 */
class NyRxJava2CallAdapterFactory private constructor() : CallAdapter.Factory() {
    private val delegate = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        delegate.get(returnType, annotations, retrofit)

    companion object {
        @JvmStatic
        fun create(): NyRxJava2CallAdapterFactory = NyRxJava2CallAdapterFactory()
    }
}
