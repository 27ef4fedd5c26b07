package cmsmodule

/** One module of a CMS page as the page lists it: its item [type] and its [data]. */
data class CmsModule<T>(val type: Int, val data: T)
