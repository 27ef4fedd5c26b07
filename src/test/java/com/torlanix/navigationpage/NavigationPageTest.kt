/*
 * Checks the navigation page's layers and where its entries lead. setUp initialises networking,
 * marks NyRouter ready by setting its fields, and fills Airport's route map from two route
 * sources; tearDown clears the map and logs out. openPage opens the page through its route and
 * waits for a given entry in the first layer, and entry finds entries by title. Selecting an entry
 * either fills the fragment's content view model or starts an activity that the test reads off the
 * shadow.
 */
package com.torlanix.navigationpage

import android.content.Intent
import app.config.AppConfig
import app.navigation.routes.PxSalePageListMainFragmentRoute
import app.navigation.routes.navigationPageActivity
import app.routes.RouteFactory
import app.startup.BrivaNorResultMapper
import app.startup.MemberPreferences
import app.startup.R
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.productbrand.category.BrandSalePageListActivity
import com.torlanix.productbrand.list.BrandListFragment
import com.torlanix.web.WebViewContentActivity
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.router.RouterAtlas
import interceptor.InterceptorService
import matcher.MatcherService
import navigationitem.NavigationItemGroup
import navigationmodel.CategoryContent
import navigationmodel.CustomItemContent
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
import sidebar.SidebarCache
import sidebar.SidebarData
import support.idleUntil

/** The navigation page as the drawer's hamburger opens it, against the backend stand-in's shop 2. */
@RunWith(RobolectricTestRunner::class)
class NavigationPageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, app)
        // Both flags are set so the router counts as initialised; tearDown clears isInitialized.
        NyRouter.apply { context = app; routerService = RouterService(InterceptorService(), MatcherService()); isInit = true; isInitialized = true }
        for (config in listOf(RouterAtlas(app.packageName), RouteAtlasProvider())) {
            // routeMap is cast to HashMap so it can be written. A route from the second source
            // replaces one from the first at the same path, and a source with null routes is
            // skipped.
            config.getRoutes()?.forEach { (Airport.routeMap as HashMap<String, RouteInfo>)[it.path] = it }
        }
    }

    @After
    fun tearDown() {
        NyRouter.isInitialized = false
        Airport.routeMap.clear()
        support.logOut()
    }

    /**
     * By default this waits for Fashion. A test that changes the categories must pass an entry
     * that is still listed, or the wait is never met.
     */
    private fun openPage(shown: String = "Fashion"): MultiLayerNavigationFragment {
        RouteFactory.navigationPageActivity().navigate(app)
        val activity = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as MultiLayerNavigationFragment
        idleUntil { fragment.viewModel.firstLayerLiveData.value?.items.orEmpty().any { it is NavigationItemGroup.NavigationItem && it.title == shown } }
        return fragment
    }

    /**
     * first throws when no entry has the title, and !! fails if the first layer has not loaded.
     */
    private fun MultiLayerNavigationFragment.entry(title: String) =
        viewModel.firstLayerLiveData.value!!.items.filterIsInstance<NavigationItemGroup.NavigationItem>().first { it.title == title }

    @Test
    fun theMainPagesHamburgerOpensTheNavigationPage() {
        val main = Robolectric.buildActivity(com.torlanix.MainActivity::class.java).setup().get()
        val toolbar = main.toolbar!!
        val hamburger = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it.contentDescription == app.getString(R.string.content_des_toolbar_navigation_icon) }
        hamburger.performClick()
        assertEquals(NavigationPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theShopsSectionsInTheirOrderAndACategoryOpensItsList() {
        val fragment = openPage()
        val groups = fragment.viewModel.firstLayerLiveData.value!!.groups
        // Groups are compared in order as title-to-item-titles pairs; the category group's title
        // is empty, and the store group's items come from string resources.
        assertEquals(
            listOf(
                "" to listOf("Winter", "Fashion"),
                app.getString(R.string.sidebar_section_recommendation) to listOf("Articles", "Albums"),
                app.getString(R.string.sidebar_section_store) to listOf(R.string.sidebar_item_rewardpoint, R.string.sidebar_item_couponlist,
                    R.string.sidebar_item_physicalstore_info, R.string.sidebar_item_member_barcode).map { app.getString(it) },
                "Featured" to listOf("Style guides"),
                "More" to listOf("Home", "Brands", "Cart"),
            ),
            groups.map { it.title to it.items.map { item -> item.title } }
        )

        // Selecting a category fills the content view model with its children and marks the entry
        // selected.
        fragment.onSelectItem(fragment.entry("Fashion"))
        val content = fragment.contentViewModel.contentLiveData.value as CategoryContent
        assertEquals(listOf("Outerwear", "Accessories"), content.category.children.map { it.name })
        assertEquals("Fashion", fragment.viewModel.firstLayerLiveData.value!!.selectedItem!!.title)

        // Starts the sale page list in WebViewContentActivity; category id 30 is the id of the
        // Fashion category just selected.
        fragment.openCategory(content.category.id)
        val args = WebActivityArgs.fromBundle(shadowOf(app).nextStartedActivity.extras!!)
        assertEquals(PxSalePageListMainFragmentRoute.getKey(), args.fragmentName)
        assertEquals(30, args.bundle!!.getInt(PxSalePageListMainFragment.CATEGORY_ID))
    }

    @Test
    fun theSectionsAreTheMainPagesStartUpSidebarData() {
        // Start-up fills SidebarCache, so no handle to the activity is kept.
        Robolectric.buildActivity(com.torlanix.MainActivity::class.java).setup()
        val cache = SidebarCache.instance
        idleUntil { cache.categoryList != null }
        // Saved so finally can put the full list back for later tests.
        val categories = cache.categoryList
        // Inside try, an answer holding only the first category is fed through the mapper that
        // start-up results go through.
        try {
            // a later start-up answer lists the shop's first category alone
            BrivaNorResultMapper.SIDEBAR_CACHE.apply(SidebarData(SidebarData.Builder().apply { shopCategoryList = categories!!.take(1) }))
            // Waits on Winter because Fashion is no longer listed.
            val layer = openPage("Winter").viewModel.firstLayerLiveData
            // Ends once the first group shows the single category, meaning the page has read the
            // updated cache.
            idleUntil { layer.value!!.groups.first().items.map { it.title } == listOf("Winter") }
            assertEquals(listOf("Winter"), layer.value!!.groups.first().items.map { it.title })
        } finally {
            cache.categoryList = categories
        }
    }

    @Test
    fun theBrandsEntryListsTheShopsBrandsAndABrandOpensItsPage() {
        val fragment = openPage()
        // The Brands entry starts WebViewContentActivity with BrandListFragment rather than
        // filling content.
        fragment.onSelectItem(fragment.entry("Brands"))
        val host = Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val brands = host.supportFragmentManager.findFragmentById(R.id.content_frame) as BrandListFragment
        idleUntil { brands.brandViewModel.brands.value != null }
        // The fragment's view is a ScrollView whose one LinearLayout holds a TextView per brand,
        // in list order.
        val rows = ((brands.requireView() as ScrollView).getChildAt(0) as LinearLayout)
        assertEquals(listOf("Northwind", "Aurora Accessories"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })

        // Row 1 is the second brand; its page args carry id 32, a null, and its name.
        rows.getChildAt(1).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BrandSalePageListActivity::class.java.name, opened.component!!.className)
        assertEquals(BrandSalePageArg(32, null, "Aurora Accessories"), BrandSalePageArg.fromBundle(opened.extras!!))
        // Opening a brand leaves result unset.
        assertEquals(null, brands.brandViewModel.result.value)
    }

    @Test
    fun aCustomModuleShowsItsLinksAndShareMakesAShortLink() {
        val fragment = openPage()
        // Style guides is a custom module, so its content arrives as CustomItemContent after
        // loading.
        fragment.onSelectItem(fragment.entry("Style guides"))
        idleUntil { fragment.contentViewModel.contentLiveData.value is CustomItemContent }
        assertEquals(listOf("Winter layering", "Size chart"),
            (fragment.contentViewModel.contentLiveData.value as CustomItemContent).items.map { it.title })

        // The short link must start with the shop host's short-link path, and a share chooser
        // intent must be started.
        fragment.viewModel.createShortLink("https://2.shop.test/?shopId=2")
        idleUntil { fragment.viewModel.shortLink.value != null }
        assertTrue(fragment.viewModel.shortLink.value!!.startsWith("https://2.shop.test/s/"))
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
    }

    @Test
    fun aLoggedInMemberSeesWhetherTheyHaveAReferee() {
        // The member id and login are set before openPage, so the page is built with member 9001
        // logged in.
        MemberPreferences().preferences!!.edit().putLong("com.login.member.member.id", 9001L).commit()
        support.logIn("tok-9001")
        val fragment = openPage()
        idleUntil { fragment.viewModel.referee.value != null }
        val referee = fragment.viewModel.referee.value!!
        // Both the segment and its login flag must be on, and the answer must say the member has a
        // referee.
        assertTrue(referee.isSegmentVisible && referee.shouldShowLogin)
        assertEquals(true, referee.referee!!.HasReferee)
    }
}
