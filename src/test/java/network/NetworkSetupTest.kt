/*
 * Exercises each kind of client that NetworkSetup.init builds: the CDN GraphQL client with its
 * JSON and timestamp scalars, a REST fetcher that emits into a flow, the Rx shop service and the
 * coroutine WebApiClient. setUp initialises the clients before every test. Each test reads one
 * known value, so it fails on either a transport error or a mapping error. The last test shows
 * that an error return code reaches callers as an HttpException whose body carries the code.
 */
package network

import app.brivanor.LineOaChannelInfoFetcher
import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.graphql.api.ECouponListQuery
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/**
 * Calls the backend stand-in (stubs/server, started by .ci/run) through the clients that
 * NetworkSetup builds, as the app's screens do.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkSetupTest {
    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
    }

    @Test
    fun shopStatusQueryThroughCdnClient() {
        val response = TorlaNixApiClient.queryCdn(AppEnableStatusQuery(AppConfig.getShopId(), "Android")).blockingFirst()
        // A missing level anywhere in the ?. chain gives null, which is not equal to true.
        assertEquals(true, response.data?.appState?.appEnableStatus?.isEnable)
    }

    @Test
    fun cmsHeaderAttributesReadThroughJsonScalar() {
        val response = TorlaNixApiClient.queryCdn(GetCmsHeaderQuery(AppConfig.getShopId())).blockingFirst()
        // The JSON scalar yields plain maps and lists, so the first module is reached by casts.
        // first() throws if the header has no data.
        val attributes = response.data?.cmsTheme?.header?.data?.first()?.attributes?.raw as Map<*, *>
        val module = ((attributes["data"] as Map<*, *>)["modules"] as List<*>).first() as Map<*, *>
        assertEquals("Winter sale", module["title"])
    }

    @Test
    fun eCouponDatesReadThroughTimestampScalar() {
        val coupons = TorlaNixApiClient.queryCdn(ECouponListQuery(AppConfig.getShopId())).blockingFirst().data!!.shopECouponList!!
        // Ids are compared in the order they are returned.
        assertEquals(listOf(501, 503, 504), coupons.map { it!!.id })
        // toMillis converts the timestamp scalar. Every coupon must end after the current time.
        assertTrue(coupons.all { it!!.endDateTime!!.toMillis() > System.currentTimeMillis() })
    }

    @Test
    fun lineChannelFetchedOverRest() {
        val emitted = ArrayList<LoginLineInfo?>()
        // The fetcher is invoked with a collector that records each value. single() requires
        // exactly one emission.
        runBlocking { LineOaChannelInfoFetcher(AppConfig.getShopId())(FlowCollector { emitted.add(it) }) }
        assertEquals("1657000002", emitted.single()?.data?.loginChannelId)
    }

    @Test
    fun shopSettingThroughRxService() {
        val setting = TorlaNixApiClient.instance.shopService
            .getGetShopStaticSettingByGroupNameKey(AppConfig.getShopId(), "AppFirstDownload", "IsDisplay").blockingFirst()
        assertEquals("1", setting.data?.value)
    }

    @Test
    fun storesNearestFirstThroughWebApiClient() {
        val stores = runBlocking { WebApiClient.instance.getShopLocationList(AppConfig.getShopId(), 25.04, 121.56) }
        assertEquals("API0001", stores.ReturnCode)
        // Order matters: the ids must come back as 102, 101, 201 for the given coordinates.
        assertEquals(listOf(102, 101, 201), stores.Data!!.map { it.locationId })
    }

    @Test
    fun errorReturnCodeThrowsHttpException() {
        val error = assertThrows(HttpException::class.java) {
            // The backend answers this promotion request with 404, and WebApiClient turns that
            // into an HttpException.
            runBlocking { WebApiClient.getPromotionEngineDetail(AppConfig.getShopId(), 99, 0, "home", 1L) }
        }
        assertEquals(404, error.code())
        // The error body carries the API1404 return code. It is read once through string().
        assertTrue(error.response()!!.errorBody()!!.string().contains("API1404"))
    }
}
