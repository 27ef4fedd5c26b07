package app.cms.productcard

/** A CMS row whose card binds to a lifecycle while shown and is released when recycled. */
interface CmsBindable {
    fun attachCard()

    fun onViewRecycled()
}
