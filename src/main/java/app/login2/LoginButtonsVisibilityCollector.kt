package app.login2

import com.torlanix.data.model.login.LoginButtonVisibilityData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collector that receives LoginButtonVisibilityData emissions and updates login UI accordingly.
 * Shows/hides Facebook and Line login buttons, manages divider visibility, and launches
 * LineLoginInfoCoroutine when line login is enabled.
 */
internal class LoginButtonsVisibilityCollector(
    private val presenter: LoginMainPresenter,
) : FlowCollector<LoginButtonVisibilityData> {

    override suspend fun emit(loginButtonVisibilityData: LoginButtonVisibilityData) {
        val isEnableFaceBookLogin = loginButtonVisibilityData.isEnableFaceBookLogin
        presenter.view.setFacebookLoginEnabled(isEnableFaceBookLogin)
        val isEnableLineLogin = loginButtonVisibilityData.isEnableLineLogin
        if (isEnableLineLogin) {
            // Launched in presenter.scope, so emit returns without waiting for the channel id.
            presenter.scope.launch {
                LineLoginInfoCoroutine(logErrors = true, presenter).execute()
            }
        } else {
            // Line disabled clears the channel id instead of leaving an earlier value.
            presenter.view.setLineChannelId("")
        }
        // The divider sets the social login buttons apart: it shows while either of them does.
        presenter.view.setDividerVisible(isEnableFaceBookLogin || isEnableLineLogin)
    }
}
