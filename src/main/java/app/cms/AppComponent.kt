package app.cms

/**
 * The app's component: what the application holds for its parts (AppContextHolder.component);
 * the app shell is one.
 */
interface AppComponent {
    fun getLoginManager(): app.login.LoginManager = app.login.LoginManager.getInstance()

    companion object {
        /** The application's component. */
        @JvmStatic
        fun getInstance(): AppComponent = app.startup.AppContextHolder.getInstance().component
    }
}
