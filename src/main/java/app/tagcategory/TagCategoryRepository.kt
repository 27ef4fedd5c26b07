package app.tagcategory

import app.config.AppConfig
import app.numeric.ProductCardEntity
import app.webapi.CdnClientHolder
import com.apollographql.apollo.coroutines.toDeferred
import com.torlanix.graphql.api.Android_smartTagDataQuery
import uistate.EntityStore

/**
 * Pages of the shop's smart-tag products from the BFF, with every product read so far kept by sale
 * page id, and also put into [store] (the screen's product cards read their entity there).
 */
class TagCategoryRepository(private val shopId: Int = AppConfig.shopId, store: EntityStore? = null) {

    /** The products read so far, by sale page id. */
    class ProductCache(private val store: EntityStore?) {
        val products: MutableMap<Int, ProductCardEntity> = object : HashMap<Int, ProductCardEntity>() {
            override fun put(key: Int, value: ProductCardEntity): ProductCardEntity? =
                super.put(key, value).also { store?.putEntity(key, value) }
        }
    }

    val productCache = ProductCache(store)

    /** The [count] products from [startIndex] on that carry [tags], sorted by [sort]; null when the answer holds no data. */
    suspend fun fetchSmartTag(tags: List<String>, sort: String, startIndex: Int, count: Int): Android_smartTagDataQuery.Data? {
        val query = Android_smartTagDataQuery(shopId, tags, sort, startIndex, count)
        val client = if (AppConfig.isGraphQLServerPersistedQuery2()) CdnClientHolder.bffPersistedQueryClient else CdnClientHolder.bffClient
        val response = client.query(query).toDeferred().await()
        if (response.hasErrors() && response.data == null) {
            throw IllegalStateException(response.errors?.firstOrNull()?.message ?: "smart tag query failed")
        }
        return response.data
    }
}
