/*
 * Builds one Retrofit instance whose OkHttp client sends every request through
 * PublishableKeyInterceptor with the key and locale and decodes with the shared Moshi. It then
 * creates the WalletApi2 service from it on first use.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletApi2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class WalletServiceClient(domain: String, publishableKey: String, locale: String) {
    private val retrofit: Retrofit

    // Build Retrofit on an OkHttp client that adds the key and locale
    init {
        val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
        httpClient.addInterceptor(PublishableKeyInterceptor(publishableKey, locale))
        retrofit =
                Retrofit.Builder()
                        .addConverterFactory(MoshiConverterFactory.create(MoshiProvider.moshi))
                        .baseUrl("${domain}api/wallet/")
                        .client(httpClient.build())
                        .build()
    }

    /**
     * Kotlin's lazy is synchronized by default, so the service is created once even if several
     * threads read it first.
     */
    private val serviceLazy: Lazy<WalletApi2> = lazy { retrofit.create(WalletApi2::class.java) }
    val service: WalletApi2
        get() = serviceLazy.value
}
