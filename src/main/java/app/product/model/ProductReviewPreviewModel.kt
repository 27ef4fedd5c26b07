/*
 * One review as a list item; isExpanded is a var, so toggling it changes equality.
 */
package app.product.model

import com.torlanix.product.ProductListItem
import com.torlanix.product.data.SalePageReview

data class ProductReviewPreviewModel(
    val review: SalePageReview,
    val isLast: Boolean,
    var isExpanded: Boolean
) : ProductListItem
