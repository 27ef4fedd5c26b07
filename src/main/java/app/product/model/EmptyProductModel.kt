/*
 * A list item with no data; only its type marks the entry.
 */
package app.product.model

import com.torlanix.product.ProductListItem

class EmptyProductModel : ProductListItem
