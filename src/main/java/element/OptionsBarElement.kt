package element

import elements.ProductElement

/** The bar that opens the choice of a sale page's options (its SKUs), with [title] saying what is chosen. */
data class OptionsBarElement(val title: String) : ProductElement
