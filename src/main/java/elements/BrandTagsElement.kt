package elements

import brand.Brand

/** The brands of sale page [salePageId], each a link to its brand page. */
data class BrandTagsElement(val salePageId: Int, val brands: List<Brand>) : ProductElement
