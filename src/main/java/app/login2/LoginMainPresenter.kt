package app.login2

import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.CrashLogger
import model.LoginParams
import util.RxSubscribers

/**
 * The login screen's logic: which social login buttons show and the LINE channel to log in with,
 * the phone step of the phone login, and the Facebook, LINE and third-party token logins. A login
 * that went through is handed to [loginTracker].
 */
class LoginMainPresenter(
    val view: View,
    val dataSource: LoginMainDataSource,
    val scope: CoroutineScope,
    val loginTracker: LoginSuccessTracker = LoginSuccessTracker(app.startup.AppContextHolder.context),
    val loginSource: String? = null,
) {
    /** What the login screen shows. */
    interface View {
        fun setFacebookLoginEnabled(enabled: Boolean)
        fun setLineChannelId(channelId: String)
        fun setDividerVisible(visible: Boolean)
        fun showLayoutTemplate(template: com.torlanix.data.model.layout.LayoutTemplateData)
        fun showError(message: String?)
        fun showLoading()
        fun hideLoading()
        /** A number that is no member's yet: it is verified by an SMS code before the member registers. */
        fun goToSmsVerification(countryCode: String?, countryProfileId: Int, phone: String)
        /** A member's number: the member gives the password. */
        fun goToPassword(countryCode: String?, countryProfileId: Int, phone: String)
        fun showThirdPartyAuth(rootData: ThirdPartyAuthInfoRoot)
    }

    /** The phone number of the login in progress. */
    val phoneInfo = PhoneInfo()

    /** Where a third-party member authorises the login. */
    var thirdPartyAuthUrl: String? = null

    private val disposables = CompositeDisposable()

    fun addToDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun dispose() = disposables.clear()

    /** Loads the button settings and, when LINE login is on, its channel. */
    fun loadLoginButtons() {
        scope.launch { LoginButtonsVisibilityCoroutine(logErrors = true, this@LoginMainPresenter).execute() }
        scope.launch {
            try {
                ThirdPartyAuthHandler(this@LoginMainPresenter).invoke(dataSource.getThirdPartyAuthInfo())
            } catch (e: Exception) {
                CrashLogger.log(e)
            }
        }
    }

    /** The phone step: the server tells a member's number from a new one (PhoneLoginSubscriber). */
    fun loginWithPhone(countryProfile: CountryProfile, phone: String) {
        phoneInfo.countryProfile = countryProfile
        phoneInfo.phone = phone
        view.showLoading()
        addToDisposable(
            dataSource.phoneLogin(countryProfile.countryCode.orEmpty(), countryProfile.id, phone, "", 0)
                .doFinally(PresenterAction(this, 1))
                .subscribeWith(RxSubscribers.create(PhoneLoginSubscriber(this, countryProfile.countryCode.orEmpty(), countryProfile.id, phone)))
        )
    }

    /** A login the server refused for this number: its message is shown. */
    fun handleLoginError(countryProfile: CountryProfile, phone: String, message: String?, token: String?) {
        view.showError(message)
    }

    fun loginWithFacebook(token: String) {
        view.showLoading()
        scope.launch { FacebookLoginCoroutine(true, this@LoginMainPresenter, token, LoginParams()).execute() }
    }

    fun loginWithLine(token: String) {
        view.showLoading()
        scope.launch { LineLoginCoroutine(true, this@LoginMainPresenter, token, LoginParams()).execute() }
    }

    fun loginWithThirdParty(token: String) {
        view.showLoading()
        scope.launch { ThirdPartyLoginCoroutine(true, this@LoginMainPresenter, token, LoginParams()).execute() }
    }
}

/** The country and number the member typed on the phone step. */
class PhoneInfo {
    var countryProfile = CountryProfile()
    var phone = ""

    fun getCountryCode(): String = countryProfile.countryCode.orEmpty()

    fun getCountryId(): Int = countryProfile.id

    fun getCellPhone(): String = phone
}
