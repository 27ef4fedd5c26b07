package multilayer

import androidx.lifecycle.MutableLiveData
import app.config.AppConfig
import app.gson.GsonRawValue
import app.webapi.IsHasRefereeCoroutine
import app.webapi.WebApiClient
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.retrofit.extractBody
import navigationitem.NavigationItemGroup
import navigationmodel.ContentItem
import navigationmodel.CustomItem
import navigationmodel.FirstLayerData
import sidebar.SidebarCache

/** What the navigation page keeps between visits: its first layer and the custom modules' links. */
open class NavigationCache {
    var firstLayer: FirstLayerData? = null
    var customModules: List<SidebarCustomModule> = emptyList()
    val customItems = HashMap<Int, List<CustomItem>>()

    fun clear() {
        firstLayer = null
        customModules = emptyList()
        customItems.clear()
    }
}

object PrimaryNavigationCache : NavigationCache()

object SecondaryNavigationCache : NavigationCache()

/** The shop's sidebar settings as its web API gives them. */
data class SidebarSettings(
    val moduleOrder: List<String> = emptyList(),
    val features: List<String> = emptyList(),
    val fanPageId: String? = null,
    val fanPageWeb: Boolean = false,
    val couponListVisible: Boolean = false,
    val physicalStore: Boolean = false,
    val memberBarCode: Boolean = false,
    val eInvoiceCarrier: Boolean = false,
    val customModules: List<SidebarCustomModule> = emptyList(),
    val categories: List<SidebarCategory> = emptyList(),
)

/** A category as the start-up sidebar data lists it: its parent's id, or none at the top. */
private data class ListedCategory(val id: Int, val name: String, val parentId: Int?)

/** The start-up sidebar data (the main page's, kept in [SidebarCache]) as the settings the page reads, its categories as a tree. */
private fun SidebarCache.sidebarSettings(): SidebarSettings? {
    val gson = GsonRawValue.gson
    val info = cmsSidebarAttributes ?: return null
    val listed = categoryList.orEmpty().filterNotNull().map { gson.fromJson(gson.toJson(it.raw), ListedCategory::class.java) }
    fun children(parentId: Int?): List<SidebarCategory> = listed.filter { it.parentId == parentId }.map { SidebarCategory(it.id, it.name, children(it.id)) }
    return gson.fromJson(gson.toJson(info.raw), SidebarSettings::class.java).copy(categories = children(null))
}

data class SidebarCustomModule(val id: Int, val title: String)

data class SidebarCategory(val id: Int, val name: String, val subCategories: List<SidebarCategory> = emptyList()) {
    fun toContentItem(): ContentItem.Category = ContentItem.Category(id, name, subCategories.map { it.toContentItem() })
}

/** The navigation page's data: the shop's sidebar settings and categories, custom links, the referee checks. */
class MultiLayerRepo {
    val cache: NavigationCache
        get() = if (AppConfig.usePrimaryNavigationCache()) PrimaryNavigationCache else SecondaryNavigationCache

    /** The entry whose content the second column shows. */
    val selectedContentItem = MutableLiveData<ContentItem?>()

    fun getFirstLayer(): FirstLayerData? = cache.firstLayer

    suspend fun getRefereeSetting(): LocationRefereeSetting =
        WebApiClient.webApiService.getAppRefereeProfile(AppConfig.shopId).extractBody()

    suspend fun hasReferee(memberGuid: String?, forceUseSession: Boolean) =
        IsHasRefereeCoroutine(AppConfig.shopId, memberGuid.orEmpty(), forceUseSession)

    /**
     * Loads the shop's sidebar settings into [AppConfig] and gives its categories as first-layer entries: those of
     * the start-up sidebar data where the main page has it, else the shop's web API's.
     */
    suspend fun fetchCategories(): List<NavigationItemGroup> {
        val settings = SidebarCache.instance.sidebarSettings()
            ?: WebApiClient.webApiService.getSidebarSettings(AppConfig.shopId).extractBody()
        AppConfig.applySidebarSettings(settings)
        cache.customModules = settings.customModules
        return settings.categories.map {
            NavigationItemGroup.NavigationItem(it.name, null, it.toContentItem())
        }
    }

    fun getCachedCustomItems(moduleId: Int): List<CustomItem>? = cache.customItems[moduleId]

    suspend fun fetchCustomItems(moduleId: Int): List<CustomItem>? =
        WebApiClient.webApiService.getSidebarCustomItems(moduleId, AppConfig.shopId).extractBody()
            .also { cache.customItems[moduleId] = it }
}
