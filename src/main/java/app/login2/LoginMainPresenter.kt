package app.login2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The login screen's logic: which social login buttons show, and the LINE channel to log in with. */
class LoginMainPresenter(
    val view: View,
    val dataSource: LoginMainDataSource,
    val scope: CoroutineScope,
) {
    /** What the login screen shows. */
    interface View {
        fun setFacebookLoginEnabled(enabled: Boolean)
        fun setLineChannelId(channelId: String)
        fun setDividerVisible(visible: Boolean)
        fun showLayoutTemplate(template: com.torlanix.data.model.layout.LayoutTemplateData)
    }

    /** Loads the button settings and, when LINE login is on, its channel. */
    fun loadLoginButtons() {
        scope.launch { LoginButtonsVisibilityCoroutine(logErrors = true, this@LoginMainPresenter).execute() }
    }
}
