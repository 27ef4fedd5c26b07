package cmsdata

/** One row of a CMS page; [type] picks its view holder (see CmsAdapter.onCreateViewHolder), which binds the row itself. */
interface CmsModuleItem {
    val type: Int
}
