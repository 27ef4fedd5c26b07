package app.navigation

import analytics.Analytics
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.contextaction.NavigatorImpl
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import navigation.LinkAction
import app.navigation.routes.mainActivity
import app.routes.RouteFactory
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.search.SearchPageActivity
import com.torlanix.search.result.SearchResultActivity

/** The app's navigation shortcuts that open, leave or close its pages. */
object ProductBrandNavigator {
    /** Asks the app to free what it can spare (caches), as the system does when memory runs low. */
    @JvmStatic
    fun trimMemory(context: android.content.Context) {
        (context.applicationContext as? android.app.Application)?.onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
    }

    /** Closes the web page [activity] shows, by finishing it. */
    @JvmStatic
    fun closeWebView(activity: Activity?) {
        activity?.finish()
    }

    /** Leaves the page on top of [activity]'s back stack, so the next route opens in its place. */
    @JvmStatic
    fun onNavigate(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /** Opens the invite campaign's detail page for the promotion engine [promotionEngineId]. */
    @JvmStatic
    fun brandAction(promotionEngineId: Int): NavigatorImpl =
        NavigatorImpl.forName("com.torlanix.invitecode.detail.InviteCodeDetailFragment").apply {
            arguments = Bundle().apply {
                putLong("com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId", promotionEngineId.toLong())
            }
        }

    /** The action that opens [link] through the app's own link handling. */
    @JvmStatic
    fun createAction(link: String?) = LinkAction(link)

    /** Opens [url] outside the app, in the app that shows it (the browser); [newTask] starts it in a task of its own. */
    @JvmStatic
    fun openExternal(activity: Activity?, url: String, newTask: Boolean) {
        activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app shows the address.
        }
    }

    /** Opens [url] as a page: one of the app's own at its route, any other in the browser ([newTask] as [openExternal]). */
    @JvmStatic
    fun openUrl(activity: Activity?, url: String, newTask: Boolean) {
        activity ?: return
        if (!router.ActivityRouter(activity).open(url)) openExternal(activity, url, newTask)
    }

    /** The same as [openExternal], from any context of an activity. */
    @JvmStatic
    fun openWebPage(context: android.content.Context, url: String, newTask: Boolean) = openExternal(context as? Activity, url, newTask)

    /** Opens an ad's [url] that the app doesn't open itself, in the browser. */
    fun navigateToProductBrand(context: android.content.Context, url: String, newTask: Boolean) = openWebPage(context, url, newTask)

    /** Opens the store map of [stores]; [mapType] is the [CustomMapFragment.MapType]'s description. */
    @JvmStatic
    fun openStoreMap(activity: Activity?, stores: List<LocationListDataList>, mapType: String) {
        NavigatorImpl.forClass(CustomMapFragment::class.java).apply {
            arguments = Bundle().apply {
                putString(CustomMapFragment.ARG_MAP_TYPE, mapType)
                putStringArray(CustomMapFragment.ARG_NAMES, stores.map { it.name.orEmpty() }.toTypedArray())
                putStringArray(CustomMapFragment.ARG_ADDRESSES, stores.map { it.address.orEmpty() }.toTypedArray())
                putDoubleArray(CustomMapFragment.ARG_LATITUDES, stores.map { it.latitude }.toDoubleArray())
                putDoubleArray(CustomMapFragment.ARG_LONGITUDES, stores.map { it.longitude }.toDoubleArray())
            }
        }.navigate(activity)
    }

    /** The member's reward-point lists. */
    @JvmStatic
    fun rewardPoint(args: Bundle): RouteMeta =
        NyRouter.build("com.torlanix.base.router.args.RewardPointTabFragment").withInfo { bundle = args }

    /** Opens the fragment page [destination] with [args]. */
    @JvmStatic
    fun fragmentRoute(destination: Class<*>, args: Bundle): NavigatorImpl =
        NavigatorImpl.forClass(destination).apply { arguments = args }

    /** Opens the list [infoList] (with the per-store list [locationList], when one is given) under [title]. */
    @JvmStatic
    fun openOtherInfo(activity: Activity?, infoList: ArrayList<*>, locationList: ArrayList<*>?, title: String) {
        RouteFactory.openConsumeDetail(activity ?: return, infoList, locationList ?: ArrayList<Any>(), title)
    }

    /** The member's browsing history (a page not in this tree: its route opens once the page lands). */
    @JvmStatic
    fun browseHistory(): RouteMeta = NyRouter.build("com.torlanix.base.router.args.BrowseHistoryFragment")

    /** The member's messages of [type] (NotifyTabFragment). */
    @JvmStatic
    fun notifications(type: com.torlanix.notify.NotifyType): RouteMeta =
        NyRouter.build("com.torlanix.base.router.args.NotifyMessageFragment").withInfo {
            bundle = Bundle().apply { putString("notifyType", type.name) }
        }

    /** The shop's information page; its arguments name the tab it opens on. */
    @JvmStatic
    fun shopInformation(args: Bundle): RouteMeta =
        NyRouter.build("com.torlanix.base.router.args.ShopInformationFragment").withInfo { bundle = args }

    /** The home page, as the checkout's dialogs name it. */
    @JvmStatic
    fun open(activity: Activity?) = goHome(activity)

    /** Back to the main page (its home tab). */
    @JvmStatic
    fun goHome(activity: Activity?) {
        RouteFactory.mainActivity(MainActivityArgs()).navigate(activity)
    }

    @JvmStatic
    fun openMainActivity(activity: Activity?, newTask: Boolean) {
        goHome(activity)
    }

    /**
     * Opens the result list of [keyword] (of the sale pages of [shippingType], when one is given);
     * [searchType] names where the keyword came from (history, suggestion, popular keyword).
     */
    @JvmStatic
    fun navigateToSearchResult(context: android.content.Context?, keyword: String, shippingType: String?, searchType: String?) {
        context ?: return
        Analytics.getInstance().trackEvent(context.getString(app.startup.R.string.fa_search), searchType, keyword)
        context.startActivity(
            Intent(context, SearchResultActivity::class.java)
                .putExtra(SearchResultActivity.KEYWORD, keyword)
                .putExtra(SearchPageActivity.SHIPPING_TYPE, shippingType),
        )
    }

    /** Opens the search page; its searches keep to the sale pages of [shippingType] when one is given. */
    @JvmStatic
    fun navigateToSearchPage(context: android.content.Context, shippingType: String?) {
        context.startActivity(Intent(context, SearchPageActivity::class.java).putExtra(SearchPageActivity.SHIPPING_TYPE, shippingType))
    }
}
