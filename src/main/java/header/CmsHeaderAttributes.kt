package header

/** The CMS header item's attributes as its theme gives them: the popup ad's modules. */
data class CmsHeaderAttributes(val data: Data? = null) {
    data class Data(val modules: List<Module>? = null)

    /** One popup ad: its texts, picture, link, kind, size and how often it shows. */
    data class Module(
        val title: String? = null,
        val subtitle: String? = null,
        val imagePath: String? = null,
        val linkUrl: String? = null,
        val linkType: String? = null,
        val type: Int? = null,
        val size: Size? = null,
        val buttonText: String? = null,
        val displayCount: Int? = null,
    )

    data class Size(val width: Int? = null, val height: Int? = null)
}
