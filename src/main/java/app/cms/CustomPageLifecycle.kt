package app.cms

/**
 * Interface for custom page lifecycle info.
 */
interface CustomPageLifecycle {
    fun onResume()

    /**
     * Counterpart of onResume; pair work started there with cleanup here.
     */
    fun onStop()

    fun onRefresh()

    /**
     * Try to load content to feature.
     */
    fun loadContent()
}
