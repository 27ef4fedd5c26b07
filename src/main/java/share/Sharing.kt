package share

/** Things a page can share. */
object Sharing {
    /** A page to share: [createLink] gives its web address, [title] the text shown with it. */
    interface Shareable {
        val title: String?

        fun createLink(): String
    }
}
