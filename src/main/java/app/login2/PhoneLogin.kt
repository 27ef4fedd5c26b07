package app.login2

import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** Sends the phone step again with the reCAPTCHA token it is given. */
internal class PhoneLoginTokenMapper(
    private val countryCode: String,
    private val countryId: Int,
    private val phone: String,
    private val dataSource: LoginMainDataSource,
    private val retry: Int,
) : Function<String, Publisher<LoginReturnCode>> {
    override fun apply(token: String): Publisher<LoginReturnCode> = dataSource.phoneLogin(countryCode, countryId, phone, token, retry)
}

/** The phone step's answer: a member's number goes on to the password; any other code to [LoginReturnCodeHandler]. */
internal class PhoneLoginSubscriber(
    private val presenter: LoginMainPresenter,
    private val countryCode: String,
    private val countryId: Int,
    private val phone: String,
) : (LoginReturnCode) -> Unit {
    override fun invoke(loginReturnCode: LoginReturnCode) {
        if (loginReturnCode.ReturnCode == "API3020") {
            presenter.view.goToPassword(countryCode, countryId, phone)
        } else {
            LoginReturnCodeHandler(presenter, CountryProfile(countryId, countryCode), phone).invoke(loginReturnCode)
        }
    }
}

/** Runs when a presenter's request ends (doFinally): kind 1, the phone step, hides the loading. */
internal class PresenterAction(private val presenter: LoginMainPresenter, private val kind: Int) : Action {
    override fun run() {
        if (kind == 1) presenter.view.hideLoading()
    }
}
