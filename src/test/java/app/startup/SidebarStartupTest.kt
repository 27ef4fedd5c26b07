/*
 * Starts MainActivity and waits for the sidebar data to land in the shared SidebarCache. It then
 * checks two mapper rules. A later answer without coupons does not clear the kept ones. A coupon
 * response with return code API0002 becomes a TakeCouponException carrying the response's message.
 */
package app.startup

import app.config.AppConfig
import com.torlanix.MainActivity
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.module.coupon.service.TakeCouponException
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sidebar.SidebarCache
import sidebar.SidebarData
import support.idleUntil

/** The main page's start-up sidebar data (Android_getSidebar from the stand-in's shop 2) and the mappers' rules. */
@RunWith(RobolectricTestRunner::class)
class SidebarStartupTest {
    @Test
    fun theMainPageKeepsTheShopsSidebarDataInTheCache() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val cache = SidebarCache.instance
        // The sidebar loads after setup returns, so the test waits until couponList is filled.
        idleUntil { cache.couponList != null }
        assertEquals(listOf("Free shipping"), cache.couponList!!.map { it!!.title })
        assertEquals(listOf("Winter", "Fashion", "Outerwear", "Accessories", "Gloves", "Scarves"),
            cache.categoryList!!.map { (it!!.raw as Map<*, *>)["name"] })
        assertEquals(true, (cache.cmsSidebarAttributes!!.raw as Map<*, *>)["couponListVisible"])
        // False here shows the cached values came from this run's response rather than from stored
        // data.
        assertFalse(cache.isFromCache)

        // a later answer without coupons leaves the kept ones
        BrivaNorResultMapper.SIDEBAR_CACHE.apply(SidebarData(SidebarData.Builder()))
        assertEquals(listOf("Free shipping"), cache.couponList!!.map { it!!.title })
    }

    @Test
    fun aCouponTheServerRefusesThrowsItsMessage() {
        val refused = MemberCouponSetupReturnData(returnCode = "API0002", message = "Already taken")
        assertEquals("Already taken", assertThrows(TakeCouponException::class.java) { MultiResponseMapper.TAKE_COUPON.apply(refused) }.message)
    }
}
