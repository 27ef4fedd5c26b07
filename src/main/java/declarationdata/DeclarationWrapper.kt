package declarationdata

/**
 * One row of the offline-pay declaration list: a text block or an image, with a divider below it
 * when [visible].
 */
sealed class DeclarationWrapper {
    abstract val title: String?
    abstract val visible: Boolean

    data class Content(
        override val title: String?,
        val content: String?,
        override val visible: Boolean,
    ) : DeclarationWrapper()

    data class Image(
        override val title: String?,
        val imageUrl: String?,
        override val visible: Boolean,
    ) : DeclarationWrapper()
}
