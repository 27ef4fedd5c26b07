package cmsviewholder

/** A CMS row that starts and stops work as it enters and leaves the window. */
interface CmsAttachable {
    fun onAttached()

    fun onDetached()
}
