package network

import a0.w_2
import adapters.JsonAdapter
import adapters.TimestampAdapter
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.retrofit.BaseConverterFactory
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import json.JsonHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Responsible for configuring retrofit with OkHttpClient
 */
object RetrofitSetup {
    private val timestampAdapter = TimestampAdapter()
    private val jsonAdapter: JsonAdapter = JsonAdapter()

    /**
     * Configures retrofit with OkHttpClient
     */
    @JvmStatic
    fun configure(retrofitBuilder: Retrofit.Builder, okHttpClient: OkHttpClient): Retrofit.Builder =
        retrofitBuilder
            .client(okHttpClient)
            .addConverterFactory(BaseConverterFactory())
            .addConverterFactory(
                xj.a_2(
                    JsonHelper.createDefaultGsonBuilder().create()
                )
            )
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())

    /**
     * Creates the GraphQL client builder with the OkHttpClient and the custom type adapters
     */
    @JvmStatic
    fun createBuilder(okHttpClient: OkHttpClient): x.b.a_2 {
        // Each call returns a fresh builder, which the caller still has to build.
        val apolloClientBuilder = x.b.a_2()
        w_2.a(okHttpClient, "okHttpClient is null")
        apolloClientBuilder.a = okHttpClient
        // Maps the custom GraphQL scalars to adapters. Every builder created here shares the same
        // two adapter instances.
        apolloClientBuilder.g.put(CustomType.TIMESTAMP, timestampAdapter)
        apolloClientBuilder.g.put(CustomType.JSON, jsonAdapter)
        return apolloClientBuilder
    }
}
