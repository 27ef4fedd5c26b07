/*
 * A list item holding only a sale page ID; it compares by identity, not value.
 */
package app.product.model

import com.torlanix.product.ProductListItem

class SalePageIdModel(
    val salePageId: Int
) : ProductListItem
