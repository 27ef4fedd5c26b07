package uistate

import cartmode.AddToCartMode
import app.numeric.ProductCardEntity

/**
 * A store for entities.
 *
 */
interface EntityStore {
    /**
     * Returns all keys in the store.
     */
    val keys: Set<Int>

    /**
     * Returns the [ProductCardEntity] mapped by the given [key] in the store or `null` if there is no such entity.
     */
    fun getEntity(key: Int): ProductCardEntity?

    /**
     * Returns the label for the given [index].
     */
    fun getLabel(index: Int): String?

    /**
     * 指定的 AddToCartMode
     */
    fun getAdapter(index: Int): AddToCartMode

    /**
     * Puts [entity] into the store mapped by the given [key].
     */
    fun putEntity(
        key: Int,
        entity: ProductCardEntity,
    )
}
