package cmsitem

/** A CMS brand module: the brand's staff-board data, handed to the staff board list. */
data class CmsBrandItem(val brand: Brand) {
    data class Brand(val brandData: List<String>)
}
