/*
 * Callback that turns a phone login return code into the next UI step: API3021 opens SMS
 * verification, API3022 and API3023 go to the presenter's shared error handling, API3029 and
 * API3155 show the message, and API3001 starts a new login that first fetches a recaptcha token.
 * Unknown codes are ignored.
 */
package app.login2

import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode
import config.LoginFlags
import util.RxSubscribers

/**
 * Handles the LoginReturnCode returned for a phone number login attempt.
 */
internal class LoginReturnCodeHandler(
    private val presenter: LoginMainPresenter,
    private val countryProfile: CountryProfile,
    private val phone: String,
) : (LoginReturnCode) -> Unit {

    override fun invoke(loginReturnCode: LoginReturnCode) {
        when (loginReturnCode.ReturnCode) {
            "API3021" -> {
                // The flag is switched off only while LoginFlags.locked is false; a locked flag
                // keeps its value.
                if (!LoginFlags.locked) {
                    LoginFlags.enabled = false
                }
                presenter.view.goToSmsVerification(countryProfile.countryCode,countryProfile.id, phone)
            }
            "API3022" -> presenter.handleLoginError(countryProfile, phone, loginReturnCode.Message, null)
            "API3023" -> presenter.handleLoginError(countryProfile, phone, loginReturnCode.Message, null)
            "API3029" -> presenter.view.showError(loginReturnCode.Message)
            "API3155" -> {
                presenter.view.showError(loginReturnCode.Message)
            }
            "API3001" -> {
                // This branch reads the number from presenter.phoneInfo, not from the
                // countryProfile and phone given to this handler.
                val countryCode = presenter.phoneInfo.getCountryCode()
                val countryId = presenter.phoneInfo.getCountryId()
                val phoneNumber = presenter.phoneInfo.getCellPhone()
                // The chain below runs PresenterAction through doFinally once it completes, fails
                // or is disposed, and PhoneLoginSubscriber receives its result.
                presenter.view.showLoading()

                // Fetch a recaptcha token first, then log in with the phone number
                val disposable = presenter.dataSource.recaptchaClient.getRecaptchaTokenRx()
                    .flatMap(
                        PhoneLoginTokenMapper(
                            countryCode,
                            countryId,
                            phoneNumber,
                            presenter.dataSource,
                            0,
                        )
                    )
                    .doFinally(PresenterAction(presenter, 1))
                    .subscribeWith(RxSubscribers.create(PhoneLoginSubscriber(presenter, countryCode, countryId, phoneNumber)))
                // The presenter is given the subscription and keeps it with its other disposables.
                presenter.addToDisposable(disposable)
            }
            else -> {}
        }
    }
}
