package cmsdata

/** A CMS blog module (row type 8): the post and the media it links to. */
data class CmsBlogItem(val post: Post, val blogData: BlogData) : CmsModuleItem {
    override val type: Int get() = 8

    data class Post(val title: String?)

    /** [mediaType] is "video" for a video post; [linkUrl] is what a tap opens. */
    data class BlogData(val linkUrl: String?, val mediaType: String?)
}
