/*
 * Sets NyRouter's static state by hand: the context, a router service, and both init flags. It
 * maps the member-card route key to a local MemberCardsActivity, so a redirect WalletResult can be
 * routed without the app's own route map. @After clears the route map and the initialised flag, so
 * the statics do not carry into other tests.
 */
package deeplink

import android.app.Activity
import app.navigation.routes.MemberCardManagerActivityRoute
import app.wallet.ui.WalletResult
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.airport.RouteType
import com.torlanix.wallet.PayResultStatus
import interceptor.InterceptorService
import matcher.MatcherService
import nyrouter.RouteInfo
import nyrouter.RouterService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wallet.RedirectResultHandler

/**
 * The route target exists only so that the started intent's component can be compared by class
 * name.
 */
class MemberCardsActivity : Activity()

@RunWith(RobolectricTestRunner::class)
class WalletRedirectTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopRouter() {
        Airport.routeMap.clear()
        NyRouter.isInitialized = false
    }

    @Test
    fun walletRedirectResultOpensTheMemberCardsPage() {
        NyRouter.context = app
        NyRouter.routerService = RouterService(InterceptorService(), MatcherService())
        NyRouter.isInit = true
        NyRouter.isInitialized = true
        // The registered RouteInfo under this key points at MemberCardsActivity as an ACTIVITY
        // route. routeMap is cast to HashMap so the entry can be inserted.
        val key = MemberCardManagerActivityRoute.getKey()
        (Airport.routeMap as HashMap<String, RouteInfo>)[key] = RouteInfo(key, MemberCardsActivity::class.java.name, RouteType.ACTIVITY)

        // The handler is invoked like a function with a result whose status is the Redirect name
        // and whose second field is a member-cards URL.
        RedirectResultHandler(app)(WalletResult(PayResultStatus.Redirect.name, "wallet-sdk-result://membercards", ""))

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MemberCardsActivity::class.java.name, intent.component!!.className)
        // fromBundle reads the route arguments back out of the intent's extras, and
        // showMemberCards must be true.
        assertEquals(true, MemberCardManagerActivityArgs.fromBundle(intent.extras!!).showMemberCards)
    }
}
