/*
 * Stores entities in an insertion-ordered map by key, with one shared label and one AddToCartMode
 * returned for any index.
 */
package uistate

import cartmode.AddToCartMode
import cartmode.DefaultAddToCartMode
import app.numeric.ProductCardEntity

/**
 * A [EntityStore] backed by a [MutableMap].
 *
 */
class MapEntityStore : EntityStore {

    var label: String? = null
    /**
     * Defaults to DefaultAddToCartMode until setAdapter replaces it.
     */
    private var adapter: AddToCartMode = DefaultAddToCartMode()
    val entities = mutableMapOf<Int, ProductCardEntity>()

    /**
     * Live view of entities' keys, not a snapshot.
     */
    override val keys: Set<Int>
        get() = entities.keys

    override fun getEntity(key: Int): ProductCardEntity? {
        return entities[key]
    }

    override fun getLabel(index: Int): String? {
        return label
    }

    override fun getAdapter(key: Int): AddToCartMode {
        return adapter
    }

    override fun putEntity(
        key: Int,
        entity: ProductCardEntity,
    ) {
        // A repeated key replaces the earlier entity.
        entities[key] = entity
    }

    fun setAdapter(adapter: AddToCartMode) {
        this.adapter = adapter
    }
}
