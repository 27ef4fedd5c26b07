package app.cms

/**
 * View interface of custom page feature.
 */
interface CustomPageView {
    /**
     * Show title for feature.
     */
    fun setTitle(title: String)

    /**
     * Show error message on screen.
     * @param errorMessage error message want to show on screen.
     */
    fun showError(errorMessage: String)

    /**
     * @param message message want to show
     */
    fun showPrompt(message: String)
}
