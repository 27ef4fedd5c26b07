/*
 * Holds the navigation screen's state as live data and builds the first navigation layer from the
 * configured sidebar sections plus items from listGenerator. loadFirstLayer shows a cached or
 * locally built layer at once, then fetches categories in viewModelScope and replaces it.
 * setFirstLayer writes each layer to repo.cache and republishes what repo.getFirstLayer returns.
 * Referee and short-link requests are handed to top-level coroutine functions, which write
 * straight into the internal underscore-prefixed fields.
 */
package multilayer.navigation

import app.ads.AdsAction
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiReturnCode
import app.startup.MemberPreferences
import base.R
import com.torlanix.sidebar.newsidebar.SidebarModule
import app.config.AppConfig
import logging.CrashLogger
import modules.ApplicationEnv
import event.ConsumableEvent
import app.config.MemberFeature
import infomodule.InfoModuleType
import kotlinx.coroutines.launch
import app.ui.observer.HolderLiveData
import multilayer.MultiLayerRepo
import multilayer.PrimaryNavigationCache
import multilayer.SecondaryNavigationCache
import navigationitem.NavigationItemGroup
import navigationmodel.BarCodeType
import navigationmodel.ContentState
import navigationmodel.FirstLayerData
import navigationmodel.NavigationRoute
import storage.StoreRepositoryProvider
import io.reactivex.disposables.CompositeDisposable as DisposableBag

internal class MultiLayerNavigationViewModel(
    internal val repo: MultiLayerRepo,
    pxPrefs: StoreRepositoryProvider,
    private val listGenerator: HashUtils,
) : ViewModel() {

    /**
     * Written by setFirstLayer and by the cached branch of loadFirstLayer; its current value also
     * supplies the defaults for setFirstLayer's null arguments.
     */
    val firstLayerLiveData = MutableLiveData<FirstLayerData>()
    val contentLiveData = MutableLiveData<ContentState>()
    val disposables = DisposableBag()

    private val _sidebarItemsEvent = HolderLiveData<AdsAction>()
    val sidebarItemsEvent: HolderLiveData<AdsAction>
        get() = _sidebarItemsEvent

    private val _urlEvent = HolderLiveData<String>()
    val urlEvent: HolderLiveData<String>
        get() = _urlEvent

    private val _refereeEvent = HolderLiveData<BarCodeType>()
    val refereeEvent: HolderLiveData<BarCodeType>
        get() = _refereeEvent

    /**
     * Internal so that createShortLinkCoroutine can set it.
     */
    internal val _shortLink = MutableLiveData<String>()
    val shortLink: LiveData<String>
        get() = _shortLink

    private val _loginEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val loginEvent: LiveData<ConsumableEvent<Boolean>>
        get() = _loginEvent

    /**
     * Set by launchCheckReferee only when the referee lookup returns API0001.
     */
    private val _referee = MutableLiveData<LoginMainView>()
    val referee: LiveData<LoginMainView>
        get() = _referee

    /**
     * Set by appRefereeProfileCoroutine; it becomes null when the setting response carries no
     * data.
     */
    internal val _requireLogin = MutableLiveData<Boolean>()
    val requireLogin: LiveData<Boolean>
        get() = _requireLogin

    /**
     * Raised by appRefereeProfileCoroutine when login is required and nobody is logged in.
     */
    internal val _loginPrompt = MutableLiveData<ConsumableEvent<Boolean>>()
    val loginPrompt: LiveData<ConsumableEvent<Boolean>>
        get() = _loginPrompt

    /**
     * appRefereeProfileCoroutine sets this to false once its request ends, whatever the outcome.
     */
    internal val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    private fun applyLayerResult(item: NavigationItemGroup.NavigationItem) {
        repo.selectedContentItem.value = item.contentItem
    }

    /**
     * Builds the sidebar sections in the order given by [AppConfig.sidebarModuleOrder].
     */
    fun buildSidebarModuleItems(categories: List<NavigationItemGroup>): List<NavigationItemGroup> {
        val result = ArrayList<NavigationItemGroup>()
        // A module name that matches no branch adds nothing, and a name repeated in the order adds
        // its section again.
        for (module in AppConfig.sidebarModuleOrder) {
            when (module) {
                // Categories are inserted as given with no section header, so an empty list adds
                // nothing.
                SidebarModule.Category.name -> result.addAll(categories)
                SidebarModule.InfoModule.name -> {
                    val factory = listGenerator.itemFactory
                    val items = ArrayList<NavigationItemGroup>()
                    ApplicationEnv.getInstance()
                    if (AppConfig.isFeatureEnabled(MemberFeature.Article)) {
                        items.add(factory.createInfoModuleItem(InfoModuleType.Article))
                    }
                    if (AppConfig.isFeatureEnabled(MemberFeature.Album)) {
                        items.add(factory.createInfoModuleItem(InfoModuleType.Album))
                    }
                    if (AppConfig.isFeatureEnabled(MemberFeature.Video)) {
                        items.add(factory.createInfoModuleItem(InfoModuleType.Video))
                    }
                    val fanPage = MemberFeature.FacebookPage
                    if (AppConfig.isFeatureEnabled(fanPage)) {
                        val bundle = Bundle()
                        val item: NavigationItemGroup
                        // Web mode routes to FanPageWeb and otherwise to FanPage; both entries use
                        // the same fan-page title.
                        if (AppConfig.isFanPageWebEnabled()) {
                            bundle.putString(
                                "com.torlanix.extra.url",
                                "https://www.facebook.com/${AppConfig.getFeatureSetting(fanPage)?.value}"
                            )
                            item = factory.createRouteItem(
                                factory.context.getString(R.string.sidebar_item_fanpage),
                                NavigationRoute.FanPageWeb
                            )
                        } else {
                            bundle.putBoolean("bundle.ismodifytitle", true)
                            item = factory.createRouteItem(
                                factory.context.getString(R.string.sidebar_item_fanpage),
                                NavigationRoute.FanPage
                            )
                        }
                        items.add(item)
                    }
                    // The header goes in at index 0 only when at least one entry was enabled, so a
                    // section with no enabled features leaves no bare header. For example, with
                    // Article and Video enabled the section is header, Article, Video.
                    if (items.isNotEmpty()) {
                        items.add(
                            0,
                            factory.createSectionHeader(factory.context.getString(R.string.sidebar_section_recommendation))
                        )
                    }
                    result.addAll(items)
                }
                SidebarModule.RetailStore.name -> {
                    val factory = listGenerator.itemFactory
                    val items = ArrayList<NavigationItemGroup>()
                    // The LocationWizard feature gates the reward-point entry.
                    if (AppConfig.isFeatureEnabled(MemberFeature.LocationWizard)) {
                        items.add(
                            factory.createRouteItem(
                                factory.context.getString(R.string.sidebar_item_rewardpoint),
                                NavigationRoute.RewardPoint
                            )
                        )
                    }
                    // The coupon list needs both coupon support and list visibility.
                    if (AppConfig.isCouponEnabled() && AppConfig.isCouponListVisible) {
                        items.add(
                            factory.createRouteItem(
                                factory.context.getString(R.string.sidebar_item_couponlist),
                                NavigationRoute.CouponList
                            )
                        )
                    }
                    if (AppConfig.hasPhysicalStore()) {
                        items.add(
                            factory.createRouteItem(
                                factory.context.getString(R.string.sidebar_item_physicalstore_info),
                                NavigationRoute.PhysicalStoreInfo
                            )
                        )
                    }
                    if (AppConfig.hasMemberBarCode()) {
                        items.add(
                            factory.createBarCodeItem(
                                factory.context.getString(R.string.sidebar_item_member_barcode),
                                BarCodeType.MemberBarCode
                            )
                        )
                    }
                    if (AppConfig.hasEInvoiceCarrier()) {
                        items.add(
                            factory.createBarCodeItem(
                                factory.context.getString(R.string.sidebar_e_invoice_carrier_title),
                                BarCodeType.EInvoiceBarCode
                            )
                        )
                    }
                    // Same rule as the recommendation section: the store header appears only above
                    // a non-empty store section.
                    if (items.isNotEmpty()) {
                        items.add(0, factory.createSectionHeader(factory.context.getString(R.string.sidebar_section_store)))
                    }
                    result.addAll(items)
                }
            }
        }
        return result
    }

    fun setFirstLayer(
        list: List<NavigationItemGroup>?,
        item: NavigationItemGroup.NavigationItem?
    ) {
        // A null argument keeps what is currently shown; if nothing is shown yet, the list falls
        // back to empty and the selection to null.
        val list = list ?: firstLayerLiveData.value?.items ?: emptyList()
        val item = item ?: firstLayerLiveData.value?.selectedItem
        val firstLayer = FirstLayerData(list, item)
        // The layer is stored in the repository cache first, and observers receive whatever
        // repo.getFirstLayer then reports.
        repo.cache.firstLayer = firstLayer
        firstLayerLiveData.setValue(repo.getFirstLayer())
    }

    fun createShortLink(url: String) {
        viewModelScope.launch {
            createShortLinkCoroutine(url, this@MultiLayerNavigationViewModel)
        }
    }

    fun getAppRefereeProfile() {
        viewModelScope.launch {
            // Passes true so that failures are sent to CrashLogger.
            appRefereeProfileCoroutine(true, this@MultiLayerNavigationViewModel)
        }
    }

    /**
     * Asks the repository whether the member stored in MemberPreferences has a referee. A
     * LoginMainView is published only on API0001; any other code leaves referee unchanged, and
     * exceptions are logged.
     */
    internal fun launchCheckReferee(shouldShowLogin: Boolean, isSegmentVisible: Boolean) {
        viewModelScope.launch {
            try {
                val memberGuid = MemberPreferences().guid
                val rsp = repo.hasReferee(memberGuid, shouldShowLogin)
                // The response code is a string here, so it is compared against the enum
                // constant's toString().
                if (ApiReturnCode.API0001.toString() == rsp.returnCode) {
                    val referee = rsp.data
                    _referee.value = LoginMainView(
                        isSegmentVisible,
                        shouldShowLogin,
                        referee
                    )
                }
            } catch (e: Throwable) {
                CrashLogger.log(e)
            }
        }
    }

    fun refreshNavigation(includeMive: Boolean, skipCheckout: Boolean) {
        // Clear whichever navigation cache the app configuration selects before reloading.
        val cache =
            if (AppConfig.usePrimaryNavigationCache())
                PrimaryNavigationCache
            else
                SecondaryNavigationCache
        cache.clear()
        loadFirstLayer(includeMive, skipCheckout)
    }

    fun loadFirstLayer(includeMive: Boolean, skipCheckout: Boolean) {
        val firstLayerCache = repo.cache.firstLayer
        // The cached first layer is reused only while its selected item is still one of its items.
        val hasCachedSelection: Boolean = firstLayerCache != null && firstLayerCache.items.filterIsInstance<NavigationItemGroup.NavigationItem>()
            .contains(firstLayerCache.selectedItem)
        if (hasCachedSelection) {
            // Republishes the repository's stored layer without rebuilding it.
            val firstLayer = repo.getFirstLayer()
            firstLayerLiveData.setValue(firstLayer)
        } else {
            val list = mutableListOf<NavigationItemGroup>()
            // The local build passes no categories and false as the third argument, while the
            // fetched build below passes true.
            list.addAll(buildSidebarModuleItems(emptyList()))
            list.addAll(listGenerator.createFirstLayerItems(includeMive, skipCheckout, false))

            // The locally built list is shown only when nothing is displayed yet, so an existing
            // non-empty layer stays until the fetch completes.
            if (firstLayerLiveData.value?.items.isNullOrEmpty()) {
                setFirstLayer(list, null)
            }
        }

        // Runs after either branch, so even a cached layer is replaced after a successful fetch;
        // on failure the current layer stays and the error is logged.
        viewModelScope.launch {
            try {
                val categories = repo.fetchCategories()
                val list = mutableListOf<NavigationItemGroup>()
                list.addAll(buildSidebarModuleItems(categories))
                list.addAll(listGenerator.createFirstLayerItems(includeMive, skipCheckout, true))
                // Passing null as the item keeps the current selection through setFirstLayer's
                // fallback.
                setFirstLayer(list, null)
            } catch (e: Throwable) {
                CrashLogger.log(e)
            }
        }
    }
}
