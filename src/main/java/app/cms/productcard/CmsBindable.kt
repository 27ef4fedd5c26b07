package app.cms.productcard

import cmsviewholder.CmsAttachable

/** A CMS row whose card binds to a lifecycle while shown (from when it is attached) and is released when recycled. */
interface CmsBindable : CmsAttachable {
    fun attachCard()

    fun onViewRecycled()

    override fun onAttached() = attachCard()

    override fun onDetached() {}
}
