/*
 * A list item with a sale page's average star rating and review count.
 */
package app.product.model

import com.torlanix.product.ProductListItem

data class ProductReviewPreviewHeaderModel(
    val salePageId: Int,
    val averageStarLevel: Double,
    val totalReviewQty: Int
) : ProductListItem
