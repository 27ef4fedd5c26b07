package multilayer.navigation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.R
import app.webapi.IsHasReferee
import infomodule.InfoModuleType
import kotlinx.coroutines.launch
import multilayer.MultiLayerRepo
import navigationitem.NavigationItemGroup
import navigationitem.NavigationItemGroup.NavigationItem
import navigationmodel.BarCodeType
import navigationmodel.ContentItem
import navigationmodel.ContentState
import navigationmodel.NavigationRoute

/** Makes the navigation page's entries. */
internal class NavigationItemFactory(val context: Context) {
    fun createInfoModuleItem(type: InfoModuleType): NavigationItem {
        val title = when (type) {
            InfoModuleType.Article -> R.string.sidebar_item_article
            InfoModuleType.Album -> R.string.sidebar_item_album
            InfoModuleType.Video -> R.string.sidebar_item_video
        }
        return NavigationItem(context.getString(title), null, ContentItem.InfoModule(type))
    }

    fun createRouteItem(title: String, route: NavigationRoute) = NavigationItem(title, null, ContentItem.Route(route))

    fun createBarCodeItem(title: String, type: BarCodeType) = NavigationItem(title, null, ContentItem.BarCode(type))

    fun createSectionHeader(title: String) = NavigationItemGroup.SectionHeader(title)
}

/**
 * The item factory, and the entries that follow the shop's sections: home, the brand list, the cart
 * unless skipCheckout, the member zone when includeMive is set, and, once the settings are [loaded], the
 * shop's custom modules.
 */
internal class HashUtils(context: Context, private val repo: MultiLayerRepo) {
    val itemFactory = NavigationItemFactory(context)

    fun createFirstLayerItems(includeMive: Boolean, skipCheckout: Boolean, loaded: Boolean): List<NavigationItemGroup> {
        val context = itemFactory.context
        val items = ArrayList<NavigationItemGroup>()
        if (loaded && repo.cache.customModules.isNotEmpty()) {
            items.add(itemFactory.createSectionHeader(context.getString(R.string.sidebar_section_custom)))
            repo.cache.customModules.forEach { items.add(NavigationItem(it.title, null, ContentItem.Custom(it.id))) }
        }
        items.add(itemFactory.createSectionHeader(context.getString(R.string.sidebar_section_more)))
        items.add(itemFactory.createRouteItem(context.getString(R.string.tab_home), NavigationRoute.Home))
        items.add(itemFactory.createRouteItem(context.getString(R.string.sidebar_item_brand_list), NavigationRoute.BrandList))
        if (!skipCheckout) {
            items.add(itemFactory.createRouteItem(context.getString(R.string.toolbar_cart), NavigationRoute.ShoppingCart))
        }
        if (includeMive) {
            items.add(itemFactory.createRouteItem(context.getString(R.string.tab_member), NavigationRoute.MemberZone))
        }
        return items
    }
}

/** The referee state the page shows: whether the member has a referee, and whether to show its segment and login. */
internal data class LoginMainView(val isSegmentVisible: Boolean, val shouldShowLogin: Boolean, val referee: IsHasReferee?)

/** The second column: a custom module's links. */
internal class MultiLayerContentViewModel(val repo: MultiLayerRepo) : ViewModel() {
    val contentLiveData = MutableLiveData<ContentState>()

    fun setCustomItem(item: ContentItem) {
        viewModelScope.launch { setContentCustomItemCoroutine(true, this@MultiLayerContentViewModel, item) }
    }
}
