package navigationmodel

import infomodule.InfoModuleType
import navigationitem.NavigationItemGroup
import navigationitem.NavigationItemGroup.NavigationItem

/** What an entry of the navigation page opens. */
sealed class ContentItem {
    /** A shop category: its content lists the category and its sub-categories. */
    data class Category(val id: Int, val name: String, val children: List<Category> = emptyList()) : ContentItem()

    /** A custom module of the shop's sidebar: its content is the module's links. */
    data class Custom(val moduleId: Int) : ContentItem()

    data class Route(val route: NavigationRoute) : ContentItem()

    data class BarCode(val type: BarCodeType) : ContentItem()

    data class InfoModule(val type: InfoModuleType) : ContentItem()
}

/** The second column of the navigation page. */
sealed class ContentState

data class CategoryContent(val category: ContentItem.Category) : ContentState()

data class CustomItemContent(val moduleId: Int, val items: List<CustomItem>) : ContentState()

/** A link of a custom sidebar module. */
data class CustomItem(val title: String, val url: String)

/** The route key a first-layer entry opens; [fragment] routes open in the web-content host. */
enum class NavigationRoute(val key: String, val fragment: Boolean) {
    FanPageWeb("", false),
    FanPage("", false),
    RewardPoint("com.torlanix.base.router.args.RewardPointTabFragment", true),
    CouponList("com.torlanix.base.router.args.coupon.CouponMainActivityV2", false),
    PhysicalStoreInfo("com.torlanix.base.router.args.O2OLocationListFragment", true),
    Home("com.torlanix.base.router.args.MainActivity", false),
    BrandList("com.torlanix.base.router.args.brands.BrandListFragment", true),
    ShoppingCart("com.torlanix.base.router.args.ShoppingCartActivity", false),
    MemberZone("com.torlanix.base.router.args.BrivaNorFragmentEntryV3", true),
}

enum class BarCodeType { MemberBarCode, EInvoiceBarCode }

/** The first layer's rows and the selected entry. */
data class FirstLayerData(val items: List<NavigationItemGroup>, val selectedItem: NavigationItem?) {
    /** The rows in sections: each header starts one; entries before the first header have an untitled one. */
    val groups: List<FirstLayerGroup>
        get() {
            val groups = ArrayList<FirstLayerGroup>()
            for (item in items) {
                when (item) {
                    is NavigationItemGroup.SectionHeader -> groups.add(FirstLayerGroup(item.title, ArrayList()))
                    is NavigationItem -> {
                        if (groups.isEmpty()) groups.add(FirstLayerGroup("", ArrayList()))
                        (groups.last().items as ArrayList).add(item)
                    }
                }
            }
            return groups
        }
}

data class FirstLayerGroup(val title: String, val items: List<NavigationItem>)
