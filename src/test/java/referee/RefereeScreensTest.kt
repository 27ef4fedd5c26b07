/*
 * Exercises several referee and settings screens under Robolectric: the language and currency
 * pickers, the employee referral QR popup, the location referee list opened through the router,
 * and the notification info header. show hosts a fragment in a fresh FragmentActivity and commits
 * synchronously, so its view exists on return; choose then clicks the RadioButton whose text
 * matches. The location test registers routes in the process-wide NyRouter and Airport and resets
 * them in a finally block, so later tests start without them.
 */
package referee

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.builder.RouteCreator
import app.navigation.routes.LocationRefereeListFragmentRegistrar
import app.navigation.routes.LocationRefereeListFragmentRoute
import app.navigation.routes.WebViewContentActivityRegistration
import app.navigation.routes.webViewContentActivity
import app.routes.RouteFactory
import app.startup.R
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.referee.EmployeeReferralCodePopup
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.trace.view.InfoHeaderView
import com.torlanix.web.WebViewContentActivity
import interceptor.InterceptorService
import locale.InstanceConfig
import matcher.MatcherService
import nyrouter.RouteInfo
import nyrouter.RouterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.CartManager

@RunWith(RobolectricTestRunner::class)
class RefereeScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a resumed activity with a container under a generated id; commitNow adds the fragment
     * at once, so requireView works as soon as this returns.
     */
    private fun show(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        return activity
    }

    private fun choose(fragment: Fragment, label: String) {
        // Expects the fragment's root view to be the RadioGroup itself, holding only RadioButtons;
        // first throws NoSuchElementException when no button has the label.
        val group = fragment.requireView() as RadioGroup
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == label }.performClick()
    }

    @Test
    fun switchingTheLanguageOrTheCurrencyStoresTheChoice() {
        val lang = SwitchLangFragment()
        show(lang)
        choose(lang, "English")
        val currency = SwitchCurrencyFragment()
        show(currency)
        choose(currency, "US$ USD")

        // A fresh InstanceConfig reads the stored choices, which shows they were persisted and not
        // just held by the fragments.
        val config = InstanceConfig(app)
        assertEquals("en-US", config.getLanguageTag())
        assertEquals("USD", config.getCurrencyConfigName())
        // A newly created SwitchLangFragment checks the button tagged with the stored language
        // tag, so the choice survives recreating the screen.
        assertTrue((SwitchLangFragment().also { show(it) }.requireView() as RadioGroup).findViewWithTag<RadioButton>("en-US").isChecked)
    }

    @Test
    fun referralPopupShowsTheCodeAsAQrCodeAtFullBrightness() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popup = EmployeeReferralCodePopup()
        popup.arguments = android.os.Bundle().apply {
            putString("arg_employee_name", "Amy")
            putString("arg_employee_code", "E-7")
            putString("arg_employee_referral_code", "REF-42")
        }
        popup.show(activity.supportFragmentManager, "EmployeeReferralCodePopup")
        // DialogFragment.show commits its transaction asynchronously; idling the main looper runs
        // it, so the popup's binding and views exist.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("REF-42", popup.binding.referralCode.text.toString())
        assertEquals("Amy", popup.binding.employeeName.text.toString())
        assertNotNull(popup.binding.qrCodeImage.drawable)
        // The popup sets the host window's screenBrightness to 1.0, the top of that attribute's
        // range.
        assertEquals(1.0f, activity.window.attributes.screenBrightness)
    }

    @Test
    fun locationRefereeListOpensByItsRouteKeyAndAsksForLocationOnceTheServiceIsOn() {
        // NyRouter is marked initialized by hand with a router service, so navigate works without
        // the app's start-up.
        NyRouter.apply { context = app; routerService = RouterService(InterceptorService(), MatcherService()); isInit = true; isInitialized = true }
        // Only the web-view activity and the location referee list fragment are registered. Each
        // route goes into Airport's map under its path, cast to HashMap so it can be written.
        for (route in RouteCreator().apply { activity(WebViewContentActivityRegistration); fragment(LocationRefereeListFragmentRegistrar) }.routes) {
            (Airport.routeMap as HashMap<String, RouteInfo>)[route.path] = route
        }

        // Under Robolectric, navigate starts no activity; the Intent is recorded on the shadow
        // application and read back with nextStartedActivity.
        RouteFactory.webViewContentActivity(WebActivityArgs(LocationRefereeListFragmentRoute.getKey())).navigate(app)
        // The finally block clears the router state even when building or idling the host activity
        // throws.
        val host = try {
            Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
                .also { shadowOf(Looper.getMainLooper()).idle() }
        } finally {
            NyRouter.isInitialized = false
            Airport.routeMap.clear()
        }
        // The host shows the fragment named by the route key in content_frame.
        val list = host.supportFragmentManager.findFragmentById(R.id.content_frame) as LocationRefereeListFragment

        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Toggling location on the shadow LocationManager shows that isLocationServiceEnabled
        // reads the current setting on each call.
        shadowOf(locationManager).setLocationEnabled(false)
        assertFalse(list.isLocationServiceEnabled())
        shadowOf(locationManager).setLocationEnabled(true)
        assertTrue(list.isLocationServiceEnabled())
        // With the service on, the fragment asks its host for fine-location permission, which the
        // shadow activity records.
        list.onLocationServiceEnabled()
        assertTrue(shadowOf(host).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    @Test
    fun notificationHeaderOffersTheSettingsOfItsChannelWhileTheChannelIsOff() {
        // CartManager.instance is set before the header view is built.
        CartManager.instance = CartManager(app)
        // IMPORTANCE_NONE leaves the channel turned off, which is the case where the header shows
        // its notification button.
        val channel = NotificationChannel("trace", app.getString(R.string.channel_name), NotificationManager.IMPORTANCE_NONE)
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)

        val header = InfoHeaderView(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        header.setInfoStrings(listOf(SpannableString("Back in stock alerts")), showInfoEnable = true)
        assertEquals("trace", header.channelId)
        val button = header.findViewById<TextView>(R.id.button_notification_permission)
        assertEquals(View.VISIBLE, button.visibility)

        // The click must open the system notification settings for this one channel; the recorded
        // Intent's action and EXTRA_CHANNEL_ID show this.
        button.performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals("trace", settings.getStringExtra(Settings.EXTRA_CHANNEL_ID))
    }
}
