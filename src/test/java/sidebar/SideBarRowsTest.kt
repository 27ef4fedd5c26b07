/*
 * Tests sidebar rows on the navigation page after the welcome view model's preload and optional
 * start-up tasks have run. Setup fills NyRouter and Airport with every route from RouterAtlas and
 * RouteAtlasProvider, and tearDown clears them, because both are process-wide. A row is found by
 * searching the window's views for a TextView with the given text and climbing to the nearest
 * clickable ancestor. switchPage clicks such a row and returns the fragment now in content_frame.
 */
package sidebar

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.config.AppConfig
import app.config.CmsConfig
import app.locale.LocalePreferences
import app.navigation.routes.navigationPageActivity
import app.routes.RouteFactory
import app.startup.MemberPreferences
import app.startup.R
import app.welcomepage.WelcomePageViewModel
import app.welcomepage.WelcomePageViewModelFactory
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.router.RouterAtlas
import com.torlanix.scan.BarcodeScannerActivity
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import interceptor.InterceptorService
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import locale.InstanceConfig
import matcher.MatcherService
import network.NetworkSetup
import nyrouter.RouteInfo
import nyrouter.RouterService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routes.RouteAtlasProvider
import support.idleUntil

/** The sidebar's rows under the navigation page's sections, after the welcome page's start-up tasks against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SideBarRowsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val welcome = WelcomePageViewModelFactory(app).create(WelcomePageViewModel::class.java)

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, app)
        NyRouter.apply { context = app; routerService = RouterService(InterceptorService(), MatcherService()); isInit = true; isInitialized = true }
        for (config in listOf(RouterAtlas(app.packageName), RouteAtlasProvider())) {
            // A null route list from a provider is skipped.
            config.getRoutes()?.forEach { (Airport.routeMap as HashMap<String, RouteInfo>)[it.path] = it }
        }
        // Both task lists are started in this scope and awaited together, so the page opens after
        // every start-up task has finished.
        runBlocking { (welcome.createPreloadTasks(this) + welcome.createFourthOptionalTasks(this)).awaitAll() }
    }

    @After
    fun tearDown() {
        NyRouter.isInitialized = false
        Airport.routeMap.clear()
    }

    private fun openPage(): NavigationPageActivity {
        RouteFactory.navigationPageActivity().navigate(app)
        // visible() attaches the activity's window, so its decorView holds the page's views.
        return Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null when none does.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    private fun NavigationPageActivity.row(text: String): View {
        // Waits because the rows fill in after their data loads.
        idleUntil { window.decorView.find(text) != null }
        // Climbs the parents, starting with the text view itself, to the first view with a click
        // listener; first throws when no ancestor has one.
        return generateSequence(window.decorView.find(text)!!) { it.parent as? View }.first { it.hasOnClickListeners() }
    }

    /** Taps the row titled [title]: its switch page opens over the navigation page. */
    private inline fun <reified T> NavigationPageActivity.switchPage(title: Int): T {
        row(app.getString(title)).performClick()
        // Runs the transaction the click queued, so content_frame holds the switch page.
        supportFragmentManager.executePendingTransactions()
        return supportFragmentManager.findFragmentById(R.id.content_frame) as T
    }

    @Test
    fun theLanguageRowSwitchesTheLanguageKeptForTheNextStart() {
        val page = openPage()
        val switch = page.switchPage<SwitchLangFragment>(R.string.sidebar_switch_language)
        (switch.requireView().find("English") as RadioButton).performClick()
        assertEquals("en-US", InstanceConfig(app).getLanguageTag())

        // the toolbar's back arrow (ClickDispatcher) returns to the navigation page
        page.toolbar!!.let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) }.first { it.hasOnClickListeners() } }.performClick()
        page.supportFragmentManager.executePendingTransactions()
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.content_frame) is MultiLayerNavigationFragment)

        // the welcome page's language task keeps the switch while the shop still offers the language
        runBlocking { welcome.createPreloadTasks(this).awaitAll() }
        // Running the preload tasks again keeps en-US as the current language.
        assertEquals("en-US", LocalePreferences(app).currentLanguage)
    }

    @Test
    fun theEmailLanguageRowSwitchesTheMembersEmailsAlone() {
        val switch = openPage().switchPage<SwitchEmailLangFragment>(R.string.sidebar_switch_email_language)
        val appLanguage = InstanceConfig(app).getLanguageTag()
        // Picks any language other than the app's; AppConfig.languageMap maps tags to the labels
        // shown on the buttons.
        val other = AppConfig.languageMap.entries.first { it.key != appLanguage }
        (switch.requireView().find(other.value) as RadioButton).performClick()
        assertEquals(other.key, InstanceConfig(app).getEmailLanguageTag())
        // The app's own language tag must stay unchanged.
        assertEquals(appLanguage, InstanceConfig(app).getLanguageTag())
    }

    @Test
    fun theFrequentlyUsedScanIconOpensTheScanner() {
        // A CMS preference flag and a member id are both stored before the page opens.
        CmsConfig.getInstance().sharedPreferences.edit().putBoolean("com.torlanix.cms.preference.poayPayBuyToggle", true).commit()
        MemberPreferences().preferences!!.edit().putLong("com.login.member.member.id", 9001L).commit()
        openPage().row("Scan").performClick()
        // The Scan row must start BarcodeScannerActivity, which the recorded Intent's component
        // shows.
        assertEquals(BarcodeScannerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
