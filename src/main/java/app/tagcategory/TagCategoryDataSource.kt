/*
 * Pages product cards for a list of smart tags and a sort order from the repository, using
 * positional paging. Each page is fetched in a coroutine on the given scope and mapped to
 * ProductCardEntity. The cards are then written to the repository's product cache, onLoaded is
 * invoked, and the list goes to the paging callback. The initial load also publishes the tags and
 * loading state and stores the card attributes, which shape every card mapped afterwards.
 */
package app.tagcategory

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import app.config.StockStatus
import app.numeric.ProductCardEntity
import app.ext.toCmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.talmeria.TalmeRia
import com.torlanix.graphql.api.Android_smartTagDataQuery
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TagCategoryDataSource(val scope: CoroutineScope, val repository: TagCategoryRepository, val tags: List<String>, val sort: String) : PositionalDataSource<ProductCardEntity>() {
    /**
     * Set by the initial load. Until then, or when the response lacks it, cards fall back to
     * visible buttons and a 1.0 image ratio.
     */
    var productCardAttribute: Android_smartTagDataQuery.ProductCardAttribute? = null
    var onLoaded: (() -> Unit)? = null
    val tagsLiveData = MutableLiveData<List<Android_smartTagDataQuery.Tag>>(emptyList())
    val loadingLiveData = MutableLiveData<Boolean>(false)
    /**
     * Only ever set to true here, and only by a failed load.
     */
    val errorLiveData = MutableLiveData<Boolean>(false)

    /**
     * Null lists and entries are dropped and missing fields get defaults: a null id becomes 0 and
     * a null title becomes an empty string. Prices pass through toString, so a sale price of 199.5
     * becomes BigDecimal 199.5, and a missing price becomes zero.
     */
    private fun mapProducts(productInfo: Android_smartTagDataQuery.ProductInfo?): List<ProductCardEntity> {
        return productInfo?.productList?.filterNotNull()?.map { it ->
            ProductCardEntity(
                salePageId = it.id ?: 0,
                title = it.title ?: "",
                singlePicUrl = it.imageUrl ?: "",
                multiplePicUrls = listOf(),
                price = it.salePrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                suggestPrice = it.suggestPrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                isSoldOut = it.isSoldOut ?: false,
                isComingSoon = false,
                isFavButtonVisible = productCardAttribute?.isFavButtonVisible ?: true,
                isShoppingCartButtonVisible = productCardAttribute?.isShoppingCartButtonVisible ?: true,
                imgRatio = productCardAttribute?.imgRatio?.toCmsProductCardEdge() ?: CmsProductCardEdge(1.0),
                soldOutActionType = StockStatus.from(it.soldOutActionType),
                priceDisplayType = PriceDisplayType.from(it.priceDisplayType?.rawValue),
                pairsPrice = it.pairsPrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                pairsPoint = it.pairsPoints ?: 0,
                displayTags = DisplayTagGroup.fromBff(it.displayTags?.mapNotNull { it?.fragments?.displayTag }),
                talmeRia = TalmeRia.fromBff(it.talmeRia),
            )
        } ?: emptyList()
    }

    private fun cacheProducts(value: List<ProductCardEntity>) {
        // Keyed by salePageId, so a later card with the same id replaces the earlier one, and all
        // cards whose id was null share key 0.
        value.forEach { repository.productCache.products.put(it.salePageId, it) }
        onLoaded?.invoke()
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ProductCardEntity>) {
        loadingLiveData.postValue(true)
        scope.launch {
            // Keeps whatever was read before a failure, so a partial result is still delivered.
            var productInfo: Android_smartTagDataQuery.ProductInfo? = null
            try {
                val data = repository.fetchSmartTag(tags, sort, params.requestedStartPosition, params.pageSize)
                val page = data?.smartTag?.page
                tagsLiveData.postValue(page?.tags?.filterNotNull())
                productInfo = page?.productInfo
                // Stored before mapProducts runs below, so this first page already uses the shop's
                // card attributes.
                productCardAttribute = data?.shopCategory?.productCardAttribute
            } catch (exception: Exception) {
                errorLiveData.postValue(true)
            } finally {
                loadingLiveData.postValue(false)
            }
            // After a failure productInfo may be null, which maps to an empty list, so the
            // callback still runs.
            val value = mapProducts(productInfo)
            cacheProducts(value)
            // The size of the returned list is passed as the total count. For example, 20 cards
            // with a requested start of 0 give position 0 and size min(20, requested load size).
            val position = PositionalDataSource.computeInitialLoadPosition(params, value.size)
            val size = PositionalDataSource.computeInitialLoadSize(params, position, value.size)
            callback.onResult(value, position, size)
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ProductCardEntity>) {
        scope.launch {
            try {
                // Later pages request loadSize items from startPosition, and no loading state is
                // posted for them.
                val data = repository.fetchSmartTag(tags, sort, params.startPosition, params.loadSize)
                val value = mapProducts(data?.smartTag?.page?.productInfo)
                cacheProducts(value)
                callback.onResult(value)
            } catch (exception: Exception) {
                // On failure the callback is not called for this range.
                errorLiveData.postValue(true)
            }
        }
    }
}
