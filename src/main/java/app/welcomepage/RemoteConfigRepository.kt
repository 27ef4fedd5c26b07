/*
 * Fetches the welcome page's start-up data from the shop's CDN through a Retrofit service, and
 * every call passes AppConfig.shopId as the shopId query parameter. Answers are returned to the
 * caller as they come. Only the welcome data is kept, and it is kept as JSON in private
 * preferences. The same context also builds a custom-UI use case and the locale settings. The
 * service is built when the repository is constructed, so AppConfig's CDN host name must be
 * readable by then.
 */
package app.welcomepage

import android.content.Context
import app.config.AppConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torlanix.data.model.openapp.AppNotificationData
import app.customui.CustomUIDataSource
import app.customui.CustomUIUseCase
import com.torlanix.data.model.openapp.AvailableLanguage
import com.torlanix.data.model.openapp.CensorInfo
import com.torlanix.data.model.openapp.CurrencyRate
import com.torlanix.data.model.openapp.NonGooglePlayInfo
import com.torlanix.data.model.openapp.RemoteConfig
import com.torlanix.data.model.openapp.WelcomeData
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The welcome page's server calls (the shop's CDN API) and what it keeps of their answers. */
class RemoteConfigRepository(val context: Context) {
    private interface Service {
        @GET("cdn/app/notification")
        suspend fun appNotification(@Query("shopId") shopId: Int): AppNotificationData

        @GET("cdn/app/welcome")
        suspend fun welcome(@Query("shopId") shopId: Int): WelcomeData

        @GET("cdn/app/non-google-play")
        suspend fun nonGooglePlay(@Query("shopId") shopId: Int): NonGooglePlayInfo

        @GET("cdn/app/currency-rates")
        suspend fun currencyRates(@Query("shopId") shopId: Int): List<CurrencyRate>

        @GET("cdn/app/external-browsers")
        suspend fun externalBrowsers(@Query("shopId") shopId: Int): List<String>

        @GET("cdn/app/available-language")
        suspend fun availableLanguage(@Query("shopId") shopId: Int): AvailableLanguage

        @GET("cdn/app/remote-config")
        suspend fun remoteConfig(@Query("shopId") shopId: Int): RemoteConfig

        @GET("cdn/app/censor")
        suspend fun censor(@Query("shopId") shopId: Int): CensorInfo

        /**
         * Each page arrives as a raw JSON element under its key, and fetchCustomUIPages turns it
         * back into JSON text, so the element {"x":1} becomes the string {"x":1}.
         */
        @GET("cdn/app/custom-ui")
        suspend fun customUI(@Query("shopId") shopId: Int): Map<String, JsonElement>
    }

    /**
     * The host has no scheme of its own, so plain http is prefixed and a trailing slash is added;
     * Retrofit resolves the relative cdn/app/... paths against this base.
     */
    private val service: Service = Retrofit.Builder()
        .baseUrl("http://${AppConfig.getCdnServerHostName()}/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Service::class.java)

    private val prefs = context.getSharedPreferences("com.torlanix.welcome", Context.MODE_PRIVATE)

    /**
     * Each fetch suspends until the answer is parsed, and it throws on a network or non-2xx HTTP
     * failure instead of returning a value.
     */
    suspend fun fetchAppNotification(): AppNotificationData = service.appNotification(AppConfig.shopId)

    suspend fun fetchWelcomeData(): WelcomeData = service.welcome(AppConfig.shopId)

    fun saveWelcomeData(data: WelcomeData) {
        // Each save replaces the single "welcome" entry, and apply() writes it to disk in the
        // background.
        prefs.edit().putString("welcome", Gson().toJson(data)).apply()
    }

    suspend fun getNonGooglePlay(): NonGooglePlayInfo? = service.nonGooglePlay(AppConfig.shopId)

    val customUIUseCase = CustomUIUseCase(CustomUIDataSource(context))

    suspend fun fetchCurrencyExchangeRates(): List<CurrencyRate> = service.currencyRates(AppConfig.shopId)

    suspend fun fetchExternalBrowserList(): List<String> = service.externalBrowsers(AppConfig.shopId)

    val localeSettings = app.locale.LocaleSettings(context)

    suspend fun getAvailableLanguage(): AvailableLanguage = service.availableLanguage(AppConfig.shopId)

    suspend fun fetchRemoteConfig(): RemoteConfig = service.remoteConfig(AppConfig.shopId)

    suspend fun getCensorInfo(): CensorInfo = service.censor(AppConfig.shopId)

    /** The shop's custom-UI pages (bars, the sidebar's frequently used block) by key, as JSON. */
    suspend fun fetchCustomUIPages(): Map<String, String> = service.customUI(AppConfig.shopId).mapValues { it.value.toString() }
}
