package tagcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.numeric.ProductCardEntity
import app.tagcategory.TagCategoryDataSource
import app.tagcategory.TagCategoryDataSourceFactory
import app.tagcategory.TagCategoryRepository
import com.torlanix.category.CategoryOrderBy
import com.torlanix.category.DisplayMode
import dynamiclink.DynamicLinkParameters
import uistate.EntityStore
import viewtype.RadioBannerMode

/**
 * The products that carry every one of [tags], page by page, in the chosen order and layout. Each
 * product read is also put into [entityStore], where the cards look it up; without
 * [talmeRiaEnabled] the cards get no TalmeRia info.
 */
class TagCategoryViewModel(
    tags: List<String>,
    private val entityStore: EntityStore,
    private val talmeRiaEnabled: Boolean,
) : ViewModel() {

    /** The list's order (a [CategoryOrderBy] name) and layout, as the order sheet shows them. */
    data class ViewTypeSetting(val orderType: String, val viewScaleType: RadioBannerMode)

    private val cardStore = object : EntityStore by entityStore {
        override fun putEntity(key: Int, entity: ProductCardEntity) =
            entityStore.putEntity(key, if (talmeRiaEnabled) entity else entity.copy(talmeRia = null))
    }

    private val factory = TagCategoryDataSourceFactory(viewModelScope, TagCategoryRepository(store = cardStore), tags.toList())
        .apply { sort = CategoryOrderBy.Default.name }

    private val setting = MutableLiveData(ViewTypeSetting(CategoryOrderBy.Default.name, RadioBannerMode.GRID))

    val viewTypeSetting: ViewTypeSetting? get() = setting.value

    /** Each data source as it is made; a new one follows every refresh or change of order. */
    val productCardChanges: LiveData<TagCategoryDataSource> = factory.dataSourceLiveData

    val pagedList: LiveData<PagedList<ProductCardEntity>> = LivePagedListBuilder(
        factory,
        PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build(),
    ).build()

    /** Whether the first page is loading. */
    val liveShowCells: LiveData<Boolean> = productCardChanges.switchMap { it.loadingLiveData }

    /** The link to share, once [createDynamicLink] has made it. */
    val userLiveShowResult: LiveData<String> = MutableLiveData()

    /** The names of the tags, as the server gives them. */
    val tagKeys: LiveData<List<String>> = productCardChanges
        .switchMap { it.tagsLiveData }
        .map { list -> list.mapNotNull { it.name ?: it.key } }

    /** The page's title: the tag names joined. */
    val tagName: LiveData<String> = tagKeys.map { it.joinToString("、") }

    val viewScaleType: LiveData<RadioBannerMode> = setting.map { it.viewScaleType }.distinctUntilChanged()

    val orderType: LiveData<String> = setting.map { it.orderType }.distinctUntilChanged()

    val viewType: LiveData<DisplayMode> = viewScaleType.map { DisplayMode.valueOf(it.name) }

    fun setViewScaleType(mode: RadioBannerMode) {
        setting.value = setting.value?.copy(viewScaleType = mode)
    }

    /** Orders the list by [order] (a [CategoryOrderBy] name) and reads it again from the start. */
    fun setOrderType(order: String) {
        if (order == setting.value?.orderType) return
        setting.value = setting.value?.copy(orderType = order)
        factory.sort = order
        refresh()
    }

    /** Reads the list again from the first page. */
    fun refresh() {
        factory.dataSourceLiveData.value?.invalidate()
    }

    /** Makes the link that shares [parameters]' page under its campaign, for [userLiveShowResult]. */
    fun createDynamicLink(parameters: DynamicLinkParameters) {
        (userLiveShowResult as MutableLiveData).value = parameters.toLink()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
