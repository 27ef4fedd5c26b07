/*
 * Opens CustomPageFragment the way the app routes to it. It takes the fragment's own arguments
 * from newInstance, tags them with the custom-page route key, and sends NyRouter to the content
 * holder route. It then builds the holder activity from the intent Robolectric recorded for that
 * navigation. Once the CMS adapter fills, it checks the page title and the module types in order.
 * It then inflates the fragment's menu into a fresh MenuBuilder and clicks the share action's view
 * to capture the chooser. The login check is replaced for the test and put back after it.
 */
package com.torlanix.cms

import android.content.Intent
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.internal.view.SupportMenuItem
import app.cms.CmsViewImpl
import app.navigation.routes.ContentFragmentHolderRoute
import app.navigation.routes.ContentRedirectInfoLambda
import app.navigation.routes.CustomPageRoute
import app.startup.R
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.NyRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.idleUntil

/** A CMS custom page opens by its route key in the content holder, shows the page's modules (stand-in, shop.json customPages) and shares its link. */
@RunWith(RobolectricTestRunner::class)
class CustomPageFragmentTest {
    /**
     * Captured when the test instance is created, before the test overrides it, so restore puts
     * back the original lambda.
     */
    private val loggedIn = LoginInterceptor.isLoggedIn

    @After
    fun restore() {
        LoginInterceptor.isLoggedIn = loggedIn
    }

    @Test
    fun customPageOpensByItsRouteKeyAndSharesItsLink() {
        LoginInterceptor.isLoggedIn = { true } // the content holder opens its pages behind the login interceptor
        val app = RuntimeEnvironment.getApplication()
        // requireArguments returns the fragment's own Bundle, so the FRAGMENT_KEY added next
        // travels with the page's arguments.
        val page = CustomPageFragment.newInstance("member-day", true, true).requireArguments()
        page.putString(ContentFragmentHolderActivity.FRAGMENT_KEY, CustomPageRoute.key)
        NyRouter.build(ContentFragmentHolderRoute.key)
            .withInfo(ContentRedirectInfoLambda(ContentRedirectActivityArgs(page))).navigate(app)
        // navigate only records the start; nextStartedActivity takes that intent, and building
        // from it creates the holder with the page.
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = host.supportFragmentManager.findFragmentById(R.id.content_frame) as CustomPageFragment
        val cms = fragment.cmsView as CmsViewImpl
        idleUntil { cms.adapter.itemCount > 0 }
        assertEquals("Member day", fragment.title)
        // The list comparison checks both the module types and their order.
        assertEquals(listOf(7, 13, 13), cms.adapter.items.map { it.type })

        // Inflating into a standalone MenuBuilder lets the test reach the first item's action
        // provider directly.
        val menu = MenuBuilder(host)
        fragment.onCreateOptionsMenu(menu, host.menuInflater)
        (menu.getItem(0) as SupportMenuItem).supportActionProvider!!.onCreateActionView().performClick()
        // peek leaves the intent in place; the next line takes it.
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Only the suffix is checked, so the test does not depend on the host in the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/page/member-day"))
    }
}
