package tracker

/** A page-view tracker: the pages seen since the main page opened; released with it. */
abstract class PageViewTracker {
    val pages = ArrayList<String>()

    fun track(page: String) {
        pages.add(page)
    }

    fun release() {
        pages.clear()
    }
}
