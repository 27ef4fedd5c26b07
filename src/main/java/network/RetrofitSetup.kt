/*
 * Attaches one OkHttpClient to both a Retrofit builder and an Apollo GraphQL builder. configure
 * registers BaseConverterFactory before the Gson factory. Retrofit consults converter factories in
 * registration order, so Gson only handles types the base factory declines. The Gson instance
 * comes from JsonHelper's default builder, and calls are adapted to RxJava2 types. The timestamp
 * and JSON adapters are created once in the object and shared by every Apollo builder it returns.
 */
package network

import adapters.JsonAdapter
import adapters.TimestampAdapter
import com.apollographql.apollo.ApolloClient
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.retrofit.BaseConverterFactory
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import json.JsonHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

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
                GsonConverterFactory.create(
                    JsonHelper.createDefaultGsonBuilder().create()
                )
            )
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())

    /**
     * Creates the GraphQL client builder with the OkHttpClient and the custom type adapters
     */
    @JvmStatic
    fun createBuilder(okHttpClient: OkHttpClient): ApolloClient.Builder {
        val apolloClientBuilder = ApolloClient.builder()
        checkNotNull(okHttpClient) { "okHttpClient is null" }
        apolloClientBuilder.okHttpClient(okHttpClient)
        // The TIMESTAMP and JSON GraphQL scalars are decoded and encoded by the shared adapter
        // instances.
        apolloClientBuilder.addCustomTypeAdapter(CustomType.TIMESTAMP, timestampAdapter)
        apolloClientBuilder.addCustomTypeAdapter(CustomType.JSON, jsonAdapter)
        return apolloClientBuilder
    }
}
