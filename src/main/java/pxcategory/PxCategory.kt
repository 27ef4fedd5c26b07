package pxcategory

/** A shop category of the PX sale-page list: a tab, with its sub-categories. */
data class PxCategory(val id: Int, val name: String, val subCategories: List<PxCategory> = emptyList())

/** A sale page as a PX category page lists it. */
data class CategorySalePage(val id: Int, val title: String, val price: java.math.BigDecimal)
