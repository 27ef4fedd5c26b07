/*
 * Wraps a product card with its list index and related-product kind; compares by identity.
 */
package app.product.model

import app.numeric.ProductCardEntity
import com.torlanix.product.ProductListItem

class SalePageProductModel(
    val salePage: ProductCardEntity,
    val index: Int,
    val relatedProductType: RelatedProductType,
) : ProductListItem
