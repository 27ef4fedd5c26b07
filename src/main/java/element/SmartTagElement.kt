package element

import elements.ProductElement

/** The smart tags of sale page [id]. */
data class SmartTagElement(val id: Int, val tags: List<String>) : ProductElement
