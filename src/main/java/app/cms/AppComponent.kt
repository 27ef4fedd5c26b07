package app.cms

import app.login.LoginManager
import app.startup.AppContextHolder

/**
 * The app's component: what the application holds for its parts (AppContextHolder.component);
 * the app shell is one. It hands out the member's [LoginManager].
 */
interface AppComponent {
    fun getLoginManager(): LoginManager = LoginManager.getInstance()

    companion object {
        /** The application's component (NyApp sets it). */
        @JvmStatic
        fun getInstance(): AppComponent = AppContextHolder.getInstance().component
    }
}
