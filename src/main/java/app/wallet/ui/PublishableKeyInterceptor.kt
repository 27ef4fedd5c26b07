/*
 * OkHttp interceptor that adds the publishable key header and a lang cookie to every outgoing
 * request.
 */
package app.wallet.ui

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class PublishableKeyInterceptor(
    private val key: String,
    lang: String,
) : Interceptor {
    private val cookies = mapOf("lang" to lang)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest: Request = chain.request().newBuilder()
            .addHeader("N1-PUBLISHABLE-KEY", key)
            .addHeader("Cookie", cookies.map { "${it.key}=${it.value};" }.joinToString())
            .build()

        return chain.proceed(newRequest)
    }
}
