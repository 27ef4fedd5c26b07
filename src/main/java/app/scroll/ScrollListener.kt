package app.scroll

/** Asks for the next page once the list is scrolled to its end, and again only after the last page came in ([onDataLoaded]). */
abstract class ScrollListener {
    private var isLoading = false

    abstract fun onLoadMore()

    fun onScrolledToEnd() {
        if (isLoading) return
        isLoading = true
        onLoadMore()
    }

    fun onDataLoaded() {
        isLoading = false
    }
}
