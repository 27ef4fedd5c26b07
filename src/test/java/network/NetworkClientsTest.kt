/*
 * Calls coupon, shop-information and trace endpoints through the app's clients, and simulates
 * login by writing the auth cookie straight into CookieStorage's preferences. setUp logs out and
 * drops the kept CookieStorage instance before initialising the clients, so every test starts
 * without a cookie. Logged-out calls are expected to fail with HTTP 401, or with its
 * "Unauthorized" message on the trace channel. Each API is run the way its callers run it:
 * runBlocking for suspend calls, a Single for the emitter-based coroutine, and a produce channel
 * for the trace insert.
 */
package network

import android.content.Context
import android.os.Looper
import app.config.AppConfig
import app.coupon.GetOuterUrlCodePairCoroutine
import app.webapi.CouponApiClient
import app.webapi.O2OApiClient
import app.webapi.ShopInformationCoroutine
import app.webapi.traceSalePageInsertItem
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.shopintroduction.CustomServiceType
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import storage.CookieStorage

/**
 * The coupon clients (CouponApiClient, O2OApiClient) and app.webapi wrappers (member photo, shop
 * information, trace insert) against the backend stand-in, with the member's auth cookie kept in
 * CookieStorage.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkClientsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Starts logged out: no cookie left in memory by other tests, no stored storage instance.
        support.logOut()
        // Drops the instance kept from earlier tests, so getInstance creates a new one.
        CookieStorage.instance = null
        NetworkSetup.init(AppConfig, app)
    }

    /**
     * commit saves synchronously, so the next request already finds the token under the auth
     * cookie key.
     */
    private fun logIn(token: String) =
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", token).commit()

    /** Runs the coroutine as its caller does, idling the main looper it emits success on. */
    private fun outerUrlCodePair(): Pair<String?, String?> = Single.create { emitter ->
        val job = CoroutineScope(Dispatchers.IO).launch { GetOuterUrlCodePairCoroutine(false, 9001, emitter, emitter).run() }
        // Every 5 ms the loop idles the main looper, so a result posted there reaches the emitter,
        // until the job ends. blockingGet then returns the pair or rethrows the emitted error.
        while (job.isActive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }.blockingGet()

    @Test
    fun memberCouponOuterUrlAndCodeForTheLoggedInMember() {
        logIn("tok-9001")
        assertEquals(Pair("https://partner.example.test/coupon/use", "P9001-501"), outerUrlCodePair())
    }

    @Test
    fun outerUrlCodePairFailsWhenLoggedOut() {
        // blockingGet rethrows the emitted HttpException as it is, so assertThrows catches that
        // exact type.
        val error = assertThrows(HttpException::class.java) { outerUrlCodePair() }
        assertEquals(401, error.code())
    }

    @Test
    fun authCookieOfTheOldPreferencesIsMigratedAndSent() {
        // The token is written only to the older member preferences. getInstance must carry it
        // over, and the coupon call must then send it.
        app.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE).edit()
            .putString("com.torlanix.cookie.auth", "tok-9001").commit()
        assertEquals("tok-9001", CookieStorage.getInstance(app).authCookie)
        val page = runBlocking {
            CouponApiClient.getMemberCouponList(
                AppConfig.getShopId(), 0, 0, 10, CouponType.ECOUPON, 0, CouponChannel.Offline, 9001, CouponSort.UsingCloseToFar,
            )
        }
        // A one-coupon page with coupon 501 shows that the request was accepted as member 9001's.
        assertEquals(listOf(501L), page.data!!.list!!.map { it.couponId })
    }

    @Test
    fun shopCouponDetailThroughO2OClient() {
        // single() fails unless the feed holds exactly one item.
        val item = runBlocking { O2OApiClient.getShopCouponDetail(701) }.feed.single()
        assertEquals("Free shipping", item.coupon.name)
        assertEquals(true, item.coupon.isEnabled)
        assertEquals(false, item.coupon.user_take_status)
    }

    @Test
    fun usingAShopCouponLoggedOutThrows() {
        val error = assertThrows(HttpException::class.java) { runBlocking { O2OApiClient.verifyShopCoupon(701, 25.0478, 121.517) } }
        assertEquals(401, error.code())
    }

    /**
     * traceSalePageInsertItem sends on the channel that produce opens. receive returns the first
     * value sent, or throws the cause the channel was closed with.
     */
    private fun insertTrace(salePageId: String): String = runBlocking {
        produce { traceSalePageInsertItem(this, salePageId, null) }.receive()
    }

    @Test
    fun shopCustomerServicePhone() {
        // The wrapper is invoked as a function. The phone number is the name of the first
        // customer-service entry of type PHONE.
        val info = runBlocking { ShopInformationCoroutine(AppConfig.getShopId(), "en-US")() }
        assertEquals("02-2345-6789", info.data!!.customerServiceList!!.first { it.type == CustomServiceType.PHONE }.name)
    }

    @Test
    fun tracedSalePageSentOnTheChannel() {
        logIn("tok-9002")
        // Checks only that the sent text holds the item id as an unquoted JSON number, not the
        // whole body.
        assertTrue(insertTrace("880013").contains("\"itemId\":880013"))
    }

    @Test
    fun traceInsertLoggedOutClosesTheChannelWithTheHttpMessage() {
        // Any Throwable is accepted as the close cause; only its message is compared.
        val error = assertThrows(Throwable::class.java) { insertTrace("880013") }
        assertEquals("Unauthorized", error.message)
    }
}
