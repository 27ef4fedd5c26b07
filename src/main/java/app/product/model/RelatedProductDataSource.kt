/*
 * Holds related products in two public lists, primary then secondary, and serves them to the
 * entity store through one flat index. Primary entries take indices 0 to primary size minus one,
 * and secondary entries follow them. Callers fill the lists and then must call rebuildIndex before
 * keys or getEntity reflect the change.
 */
package app.product.model

import android.content.Context
import app.numeric.ProductCardEntity
import app.startup.R
import cartmode.AddToCartMode
import cart.LoadCardsDetailFunction
import cart.MemberItemRequest
import uistate.EntityStore

class RelatedProductDataSource(
    context: Context
) : EntityStore {

    /**
     * Filled only by rebuildIndex, so it goes stale whenever the lists change until that runs
     * again.
     */
    private val salePagesByIndex = mutableMapOf<Int, ProductCardEntity>()
    val primarySalePages = mutableListOf<ProductCardEntity>()
    val secondarySalePages = mutableListOf<ProductCardEntity>()
    private val categoryName: String =
        context.getString(R.string.ga_data_category_favorite_productpage_relate_product)
    private val primarySectionType = MemberItemRequest()
    private val secondarySectionType = LoadCardsDetailFunction()

    override val keys: Set<Int>
        get() = salePagesByIndex.keys

    override fun getAdapter(categoryIndex: Int): AddToCartMode {
        // With 3 primary pages, index 2 gets the primary section type and index 3 the secondary.
        return if (categoryIndex < primarySalePages.size) {
            primarySectionType
        } else {
            secondarySectionType
        }
    }

    /**
     * Every index returns the same label string.
     */
    override fun getLabel(index: Int): String {
        return categoryName
    }

    override fun getEntity(index: Int): ProductCardEntity? {
        return salePagesByIndex[index]
    }

    override fun putEntity(key: Int, value: ProductCardEntity) {
    }

    // Secondary pages are indexed after all primary pages
    val indexedSecondarySalePages: List<Pair<Int, ProductCardEntity>>
        get() = secondarySalePages.mapIndexed { index, productCardEntity ->
            primarySalePages.size + index to productCardEntity
        }

    val indexedPrimarySalePages: List<Pair<Int, ProductCardEntity>>
        get() = primarySalePages.mapIndexed { index, productCardEntity ->
            index to productCardEntity
        }

    fun rebuildIndex() {
        // Clearing first removes indices left over when a list has shrunk.
        salePagesByIndex.clear()
        indexedPrimarySalePages.forEach { (index, salePage) ->
            salePagesByIndex[index] = salePage
        }
        indexedSecondarySalePages.forEach { (index, salePage) ->
            salePagesByIndex[index] = salePage
        }
    }
}
