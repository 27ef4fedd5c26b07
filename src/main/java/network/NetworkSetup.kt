/*
 * Builds one shared OkHttp client at startup and then derives every Retrofit service and Apollo
 * GraphQL client from it. It stores each of them in the static holder its callers read. init must
 * run once before any holder is read, and it must build the client before it calls retrofit or
 * graphQL, because both helpers read the client field. The hosts come from AppConfig, so changing
 * the server means changing the config, not the callers.
 */
package network

import api.ShoppingCartService
import api.ShoppingCartServiceProvider
import android.content.Context
import android.content.pm.ApplicationInfo
import app.config.AppConfig
import app.webapi.AppCdnServiceHolder
import app.webapi.AppLoggerServiceHolder
import app.webapi.CdnClientHolder
import app.webapi.CouponApiClient
import app.webapi.CouponServiceHolder
import app.webapi.DynamicDomainApiClient
import app.webapi.LoginApiProvider
import app.webapi.O2OApiClient
import app.webapi.TrackServiceHolder
import app.webapi.WebApiClient
import com.apollographql.apollo.ApolloClient
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.ApiService
import com.torlanix.retrofit.apiservice.ApiServiceV2
import com.torlanix.retrofit.apiservice.AppCdnService
import com.torlanix.retrofit.apiservice.AppLoggerService
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.DynamicApiService
import com.torlanix.retrofit.apiservice.ECouponServiceKt
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.NotifyService
import com.torlanix.retrofit.apiservice.ShopService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.module.coupon.service.CouponService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import searchpage.SearchService
import searchpage.SearchSuggestRepository
import java.util.concurrent.TimeUnit

/**
 * Builds the one OkHttp client of the app, the Retrofit services and the GraphQL clients on it,
 * and hands each to the holder its callers read. The base URLs of all servers are here.
 */
object NetworkSetup {
    /**
     * Assigned only inside init; reading it before that throws
     * UninitializedPropertyAccessException, which is why the client is built ahead of every
     * service.
     */
    private lateinit var okHttpClient: OkHttpClient

    /**
     * JvmStatic lets Java startup code call NetworkSetup.init without going through INSTANCE.
     */
    @JvmStatic
    fun init(config: AppConfig, context: Context) {
        // Debug mode comes from the running app's debuggable manifest flag, not from a build
        // constant.
        val isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val factory = InterceptorFactory()
        // These timeouts (15 s to connect, 30 s to read) apply to every service and GraphQL
        // client, since they all share this client.
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        // Application interceptors run once per call, even when OkHttp follows redirects or
        // retries.
        factory.createInterceptors(isDebug, context, isDebug).forEach { builder.addInterceptor(it) }
        // Network interceptors see each request actually sent on the wire, including redirects.
        factory.createDebugInterceptors().forEach { builder.addNetworkInterceptor(it) }
        // Must come before the retrofit and graphQL calls below, which read this field.
        okHttpClient = builder.build()

        // Each base URL ends in a slash because Retrofit rejects base URLs without one.
        val api = retrofit("http://${config.getApiServerHostName()}/")
        val api2 = retrofit("http://${config.getApi2ServerHostName()}/")
        val cdn = retrofit("http://${config.getCdnServerHostName()}/")
        // Most services go to the API host; login and Api2Service use the second API host, and the
        // CDN services use the CDN host.
        WebApiClient.webApiService = api.create(WebApiServiceKt::class.java)
        WebApiClient.webCdnService = cdn.create(CdnServiceKt::class.java)
        LoginApiProvider.loginApiService = api2.create(LoginApiService::class.java)
        DynamicDomainApiClient.dynamicApiService = api.create(DynamicApiService::class.java)
        AppCdnServiceHolder.appCdnService = cdn.create(AppCdnService::class.java)
        AppLoggerServiceHolder.appLoggerService = api.create(AppLoggerService::class.java)
        TrackServiceHolder.trackService = api.create(TrackService::class.java)
        TorlaNixApiClient.apiService = api.create(ApiService::class.java)
        TorlaNixApiClient.shopService = api.create(ShopService::class.java)
        TorlaNixApiClient.notifyService = api.create(NotifyService::class.java)
        O2OApiClient.api2Service = api2.create(Api2Service::class.java)
        CouponApiClient.couponService = api.create(ECouponServiceKt::class.java)
        CouponServiceHolder.couponService = api.create(CouponService::class.java)
        TorlaNixApiClientV2.service = api.create(ApiServiceV2::class.java)
        ShoppingCartServiceProvider.cartService = api.create(ShoppingCartService::class.java)
        SearchSuggestRepository.service = api.create(SearchService::class.java)

        // The CDN host's BFF endpoint gets two clients that differ only in the persisted-query
        // switch.
        CdnClientHolder.primaryCdnClient = graphQL("http://${config.getCdnServerHostName()}/graphql/cdn", false)
        CdnClientHolder.secondaryCdnClient = graphQL("http://${config.getApiServerHostName()}/graphql/api", false)
        CdnClientHolder.bffCdnClient = graphQL("http://${config.getCdnServerHostName()}/bff/graphql", false)
        CdnClientHolder.bffPersistedQueryCdnClient = graphQL("http://${config.getCdnServerHostName()}/bff/graphql", true)
    }

    /**
     * Every Retrofit instance shares the one OkHttp client, so they all share its connection pool
     * and interceptors.
     */
    private fun retrofit(baseUrl: String): Retrofit =
        RetrofitSetup.configure(Retrofit.Builder().baseUrl(baseUrl), okHttpClient).build()

    /**
     * With persisted set, Apollo's automatic persisted queries send a hash of the query in place
     * of its full text.
     */
    private fun graphQL(url: String, persisted: Boolean): ApolloClient =
        RetrofitSetup.createBuilder(okHttpClient).serverUrl(url).enableAutoPersistedQueries(persisted).build()
}
