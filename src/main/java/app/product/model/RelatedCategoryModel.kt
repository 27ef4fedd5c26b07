/*
 * A product list item that pairs a sale page ID with its related categories. It gives the pair
 * value semantics by hand: the string form, equality and hash all use the same two fields.
 */
package app.product.model

import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.product.ProductListItem

class RelatedCategoryModel(
    val salePageId: Int,
    val relatedCategories: List<RelatedCategory>
) : ProductListItem {

    override fun toString(): String {
        return StringBuilder()
            .append("RelatedCategoryModel(")
            .append("salePageId=$salePageId, ")
            .append("list=$relatedCategories")
            .append(")")
            .toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelatedCategoryModel) return false
        // Both fields must match; list equality compares elements pairwise in order.
        if (this.salePageId != other.salePageId) return false
        if (this.relatedCategories != other.relatedCategories) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with the 31 multiplier over the same fields that equals
        // compares, so equal models always hash alike.
        var result = salePageId.hashCode()
        result = 31 * result + relatedCategories.hashCode()
        return result
    }
}
