/*
 * Shows the shop's navigation page: a two-column Compose pane stacked above a RecyclerView of
 * sidebar rows (frequently used, language and currency switches). The left column draws the first
 * layer that viewModel publishes. Picking a category or custom module writes
 * repo.selectedContentItem, which the observer set up in onViewCreated turns into contentViewModel
 * content for the right column. Both view models are built on the one MultiLayerRepo this fragment
 * owns, so they share that selection. onViewCreated must register its observers before
 * loadFirstLayer starts, and any short link the view model emits opens the system share chooser.
 */
package com.torlanix.navigationpage.multilayer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.locale.LocaleSettings
import app.startup.R.id as IdRes
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import sidebar.SideBarAdapter
import sidebarmodel.CurrencyItem
import sidebarmodel.FrequentlyUsedItem
import sidebarmodel.LanguageItem
import sidebarmodel.SideBarItem
import sidebarmodel.SimpleItem
import wallet.PageTypeCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.navigation.multilayer.FirstVisibleStatus
import app.navigation.multilayer.SideBarFirstLayer
import app.navigation.routes.webViewContentActivity
import app.routes.RouteFactory
import app.routing.createShoppingCartRoute
import app.shoppingcart.support.ShoppingCartWebViewConfig
import app.startup.R
import app.ui.observer.ActivityNavigator
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import app.navigation.routes.PxSalePageListMainFragmentRoute
import infomodule.InfoModuleType
import multilayer.MultiLayerRepo
import multilayer.navigation.HashUtils
import multilayer.navigation.MultiLayerContentViewModel
import multilayer.navigation.MultiLayerNavigationViewModel
import navigationitem.NavigationItemGroup.NavigationItem
import navigationmodel.BarCodeType
import navigationmodel.CategoryContent
import navigationmodel.ContentItem
import navigationmodel.CustomItemContent
import navigationmodel.NavigationRoute
import ralrenia.ClickActionListener
import security.LoginChecker
import storage.StoreRepositoryProvider

/**
 * The multi-layer navigation page: the shop's sections in the first column (categories, info modules,
 * custom modules, store entries, then home, brands, cart and member zone), the selected category's or
 * custom module's entries in the second. An entry opens its route; its back button leaves it
 * (ClickActionListener kind 8).
 */
class MultiLayerNavigationFragment : Fragment(), SideBarAdapter.NavigationListener {
    /**
     * Shared by the fragment and both view models: onSelectItem writes selectedContentItem here,
     * and the observer in onViewCreated reads it back, so each model sees the same selection.
     */
    private val repo = MultiLayerRepo()
    /**
     * The factory lambda runs only on the first access to viewModel, which happens after the
     * fragment is attached, as requireContext needs.
     */
    internal val viewModel by viewModels<MultiLayerNavigationViewModel> {
        factory { MultiLayerNavigationViewModel(repo, StoreRepositoryProvider(requireContext()), HashUtils(requireContext(), repo)) }
    }
    /**
     * Holds the second column's content, either CategoryContent or CustomItemContent, which
     * NavigationPage renders.
     */
    internal val contentViewModel by viewModels<MultiLayerContentViewModel> { factory { MultiLayerContentViewModel(repo) } }
    /**
     * The first column's last reported position, written by SideBarFirstLayer's callback and
     * handed to the next list when the first layer changes; as a plain field it is lost when the
     * fragment instance is recreated.
     */
    private var status = FirstVisibleStatus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireActivity()).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 lets the Compose pane take all the height left after the
            // sidebar rows below it measure their wrap-content height.
            addView(ComposeView(context).apply { setContent { NavigationPage() } }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = sideBarRows()
            }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }

    /**
     * The sidebar's rows below the sections: the frequently used block (the shop's custom-UI page, its
     * wallet icon opening the wallet), then the language (the app's and the member's e-mails') and currency
     * switches where the shop allows them.
     */
    private fun sideBarRows() = SideBarAdapter().apply {
        val activity = requireActivity()
        // The safe cast means a wallet tap does nothing unless the host is a
        // NyBaseContentFragmentActivity with a wallet launcher.
        walletCallback = PageTypeCallback { page -> (activity as? NyBaseContentFragmentActivity)?.walletLauncherStore?.wallet?.launch(page) }
        navigationListener = this@MultiLayerNavigationFragment
        val prefs = LocaleSettings(activity).prefs
        // listOfNotNull drops the switches the shop turns off; for example, language on and
        // currency off gives three rows: frequently used, app language and e-mail language.
        items = listOfNotNull(
            FrequentlyUsedItem(),
            if (prefs.isLanguageEnabled) switchRow(LanguageItem(), R.string.sidebar_switch_language, SwitchLangFragment::class.java) else null,
            if (prefs.isLanguageEnabled) switchRow(SimpleItem(), R.string.sidebar_switch_email_language, SwitchEmailLangFragment::class.java) else null,
            if (prefs.switchCurrencyEnable) switchRow(CurrencyItem(), R.string.sidebar_switch_currency, SwitchCurrencyFragment::class.java) else null,
        )
    }

    /**
     * navigateName gets the page's fully qualified class name, which comes back to navigate as
     * navId and is instantiated from it.
     */
    private fun switchRow(item: SideBarItem, title: Int, page: Class<out Fragment>) =
        item.apply { sideBarTitle = getString(title); navigateName = page.name }

    /** A sidebar row opens its page (named by class) over the navigation page; back returns to it. */
    override fun navigate(navId: String?, bundle: Bundle?, position: Int) {
        val manager = requireActivity().supportFragmentManager
        // A null navId returns before anything is built; otherwise the fragment factory creates
        // the page from its class name, and the row's bundle becomes its arguments.
        val page = manager.fragmentFactory.instantiate(requireActivity().classLoader, navId ?: return).apply { arguments = bundle }
        // Replacing content_frame and adding to the back stack under navId means back pops the
        // switch page and shows the navigation page again.
        manager.beginTransaction().replace(IdRes.content_frame, page).addToBackStack(navId).commit()
    }

    /**
     * Forwards to the app's analytics with the two middle parameters left null.
     */
    override fun trackClick(category: String?, action: String?, label: String?, value: String?) =
        Analytics.getInstance().trackClick(category, action, label, null, null, value)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? NyBaseDrawerActivity)?.setBackNavigationListener(ClickActionListener(this))
        // Only Category and Custom selections change the second column; a Category is wrapped
        // directly, while a Custom one goes through setCustomItem to build its entries.
        repo.selectedContentItem.observe(viewLifecycleOwner) { item ->
            when (item) {
                is ContentItem.Category -> contentViewModel.contentLiveData.value = CategoryContent(item)
                is ContentItem.Custom -> contentViewModel.setCustomItem(item)
                else -> Unit
            }
        }
        // Each short link the view model emits, after the share entry's request, is offered as
        // plain text through the system chooser.
        viewModel.shortLink.observe(viewLifecycleOwner) { link ->
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
            startActivity(Intent.createChooser(send, getString(R.string.sidebar_share)))
        }
        // Loads the first layer for the current login state; the result arrives through
        // firstLayerLiveData and recomposes NavigationPage.
        viewModel.loadFirstLayer(LoginChecker.isLoggedIn(), false)
        // The referee profile is requested only for a signed-in member, and the referee row in the
        // second column depends on it.
        if (LoginChecker.isLoggedIn()) viewModel.getAppRefereeProfile()
    }

    /** A category or custom module shows its entries beside the first column; any other entry opens its page. */
    internal fun onSelectItem(item: NavigationItem) {
        // A BarCode entry of any type other than MemberBarCode falls through and does nothing.
        when (val content = item.contentItem) {
            is ContentItem.Category, is ContentItem.Custom -> {
                // The first layer is updated for the picked item first, and only then is the
                // selection published for the content observer.
                viewModel.setFirstLayer(null, item)
                repo.selectedContentItem.value = content
            }
            is ContentItem.Route -> openRoute(content.route)
            is ContentItem.InfoModule -> openUrl(infoModuleUrl(content.type))
            is ContentItem.BarCode -> if (content.type == BarCodeType.MemberBarCode) {
                // Opens the member card manager by its route key through the router.
                NyRouter.build("com.torlanix.base.router.args.MemberCardManagerActivity").navigate(requireActivity())
            }
        }
    }

    private fun openRoute(route: NavigationRoute) {
        // Branch order matters: fan-page routes go out first, the cart goes to the web cart only
        // when that config is on, otherwise it falls through to the fragment or plain-key branch.
        when {
            // The page address is built from the shop's FacebookPage feature setting value.
            route == NavigationRoute.FanPage || route == NavigationRoute.FanPageWeb ->
                openUrl("https://www.facebook.com/${AppConfig.getFeatureSetting(app.config.MemberFeature.FacebookPage)?.value}")
            // The web cart where it is switched on (the shop's default), as the app's other cart buttons choose.
            route == NavigationRoute.ShoppingCart && ShoppingCartWebViewConfig(requireContext()).isShoppingCartWebViewEnable2 ->
                RouteFactory.createShoppingCartRoute().navigate(requireActivity())
            // Fragment routes are hosted in the web-view content activity, keyed by route.key with
            // an empty Bundle of arguments.
            route.fragment -> RouteFactory.webViewContentActivity(WebActivityArgs(route.key, Bundle())).navigate(requireActivity())
            else -> NyRouter.build(route.key).navigate(requireActivity())
        }
    }

    /** Opens the sale-page list of [categoryId]: its sub-categories as tabs. */
    internal fun openCategory(categoryId: Int) {
        // The category id is the only argument, under the key the sale-page list fragment reads.
        val args = Bundle().apply { putInt(PxSalePageListMainFragment.CATEGORY_ID, categoryId) }
        // Hosted the same way as fragment routes in openRoute, through the web-view content
        // activity under the sale-page list's route key.
        RouteFactory.webViewContentActivity(WebActivityArgs(PxSalePageListMainFragmentRoute.getKey(), args)).navigate(requireActivity())
    }

    /**
     * Opens the URL inside the app; activity may be null if the fragment has detached.
     */
    private fun openUrl(url: String) = ActivityNavigator.openInternal(activity, url)

    private fun infoModuleUrl(type: InfoModuleType) =
        "https://${AppConfig.getWebServerHostName()}/v2/official/${type.path}?shopId=${AppConfig.shopId}"

    @Composable
    private fun NavigationPage() {
        // Each observeAsState recomposes the page whenever its LiveData changes, and each value is
        // null until the first emission.
        val firstLayer = viewModel.firstLayerLiveData.observeAsState().value
        val content = contentViewModel.contentLiveData.observeAsState().value
        val referee = viewModel.referee.observeAsState().value
        // The first column takes 0.4 of the width and the second 0.6, even while the first layer
        // is still null.
        Row(Modifier.fillMaxSize()) {
            if (firstLayer != null) {
                // Each first layer gets a list of its own that starts where the last one was (status): a kept list
                // would keep its first group in sight, and sections that arrive above it would stay out of sight.
                key(firstLayer) {
                    // Selections go to onSelectItem, and each reported position is stored in
                    // status for the next list.
                    SideBarFirstLayer(status, firstLayer, Modifier.fillMaxHeight().weight(0.4f), ::onSelectItem) { status = it }
                }
            }
            // The second column always begins with the share entry, then the referee row if shown,
            // then the selected content.
            LazyColumn(Modifier.fillMaxHeight().weight(0.6f)) {
                item {
                    Entry(stringResource(R.string.sidebar_share)) {
                        // Asks for a short link to the shop's home page; the link comes back
                        // through the shortLink observer in onViewCreated.
                        viewModel.createShortLink("https://${AppConfig.getWebServerHostName()}/?shopId=${AppConfig.shopId}")
                    }
                }
                // The referee row shows only once a profile exists and its segment is visible.
                if (referee != null && referee.isSegmentVisible) {
                    item {
                        // HasReferee true picks the "set" text; false or a null referee picks the
                        // "none" text.
                        val text = if (referee.referee?.HasReferee == true) R.string.sidebar_referee_set else R.string.sidebar_referee_none
                        // The referee row only shows text, so its click does nothing.
                        Entry(stringResource(text)) {}
                    }
                }
                when (content) {
                    is CategoryContent -> {
                        // The first entry opens the selected category itself, with its name in the
                        // "all" text.
                        item { Entry(getString(R.string.sidebar_category_all, content.category.name)) { openCategory(content.category.id) } }
                        // One entry per child category, each opening that child's own id.
                        items(content.category.children) { child -> Entry(child.name) { openCategory(child.id) } }
                    }
                    is CustomItemContent -> items(content.items) { link -> Entry(link.title) { openUrl(link.url) } }
                    // With nothing selected, only the share and referee entries show.
                    null -> Unit
                }
            }
        }
    }

    @Composable
    private fun Entry(title: String, onClick: () -> Unit) {
        // clickable comes before padding, so the 12 dp padding is part of the touch area.
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp)) { Text(title) }
    }

    /**
     * create ignores modelClass and casts what the lambda returns; each viewModels call passes its
     * own lambda, so the type matches the one requested.
     */
    private fun factory(create: () -> ViewModel) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}
