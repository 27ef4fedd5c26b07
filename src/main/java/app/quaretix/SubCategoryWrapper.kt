/*
 * One sub-category entry; chips use its categoryId, displayName and isSelected.
 */
package app.quaretix

data class SubCategoryWrapper(
    val categoryId: Int,
    val categoryName: String,
    val isSelected: Boolean,
    val displayName: String,
)
