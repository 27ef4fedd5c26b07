/*
 * Wraps one product card as a view type 0 list item with no position.
 */
package app.listitems

import app.numeric.ProductCardEntity

class ProductListItem(val product: ProductCardEntity) : ListItem<ProductCardEntity> {
    override fun getPosition() = null

    override fun getData() = product

    override fun getType() = 0
}
