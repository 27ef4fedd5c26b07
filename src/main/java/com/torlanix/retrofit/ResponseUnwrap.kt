@file:JvmName("ResponseUnwrap")

package com.torlanix.retrofit

import retrofit2.HttpException
import retrofit2.Response

/**
 * The one way a Retrofit [Response] becomes its body: a return code outside 2xx throws
 * [HttpException], a 2xx without a body throws [IllegalStateException].
 * The helpers below are the names the callers use for it.
 */
fun <T> Response<T>.unwrap(): T {
    if (!isSuccessful) throw HttpException(this)
    return body() ?: throw IllegalStateException("HTTP ${code()} without a body: ${raw().request().url()}")
}

/** Like [unwrap], but a 2xx without a body gives null. */
fun <T> Response<T>.handle(): T? {
    if (!isSuccessful) throw HttpException(this)
    return body()
}

fun <T> Response<T>.getOrThrow(): T = unwrap()

fun <T> Response<T>.extractBody(): T = unwrap()

fun <T> Response<T>.requireBody(): T = unwrap()

fun <T> Response<T>.getData(): T = unwrap()

fun <T> Response<T>.unwrapBody(): T = unwrap()

fun <T> Response<T>.toRetrofitResult(): T = unwrap()

fun <T> unwrapResponse(response: Response<T>): T = response.unwrap()

object ResponseUtils {
    @JvmStatic
    fun <T> getResultOrThrow(response: Response<T>): T = response.unwrap()
}

object ApiResponseHandler {
    @JvmStatic
    fun <T> handle(response: Response<T>): T? = response.handle()
}

object ResponseHandler {
    @JvmStatic
    fun <T> getBody(response: Response<T>): T = response.unwrap()
}

object ResponseExtractor {
    @JvmStatic
    fun <T> extract(response: Response<T>): T = response.unwrap()
}

object ApiResponseHelper {
    @JvmStatic
    fun <T> unwrap(response: Response<T>): T = response.unwrap()
}
