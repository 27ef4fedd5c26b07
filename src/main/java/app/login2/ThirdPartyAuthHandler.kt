package app.login2

import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot

/**
 * Checks return code API3261 and member auth status, then stores
 * the auth URL and shows the auth view.
 */
internal class ThirdPartyAuthHandler(
    private val presenter: LoginMainPresenter,
) : (ThirdPartyAuthInfoRoot) -> Unit {

    override fun invoke(rootData: ThirdPartyAuthInfoRoot) {
        // Both checks must pass. Null data fails the == true comparison, so nothing is stored or
        // shown.
        if ("API3261" == rootData.returnCode &&
            rootData.data?.isThirdPartyAuthＭember == true
        ) {
            rootData.data!!.thirdPartyAuthUrl.let {
                // The URL is stored before the auth view is shown.
                presenter.thirdPartyAuthUrl = it
            }
            presenter.view.showThirdPartyAuth(rootData)
        }
    }
}
