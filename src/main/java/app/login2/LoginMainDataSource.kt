package app.login2

import app.config.AppConfig
import app.webapi.LoginApiProvider
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.retrofit.apiservice.LoginApiService
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.LoginParams
import recaptcha.RecaptchaManager

/** The login screen's calls to the login API for the current shop. */
class LoginMainDataSource(
    private val api: LoginApiService = LoginApiProvider.loginApiService,
    private val shopId: Int = AppConfig.shopId,
) {
    /** The reCAPTCHA check a phone login may be asked for (API3001). */
    val recaptchaClient = RecaptchaManager()

    /** The LINE channel; an error answer has no data. */
    suspend fun getLineLoginInfo(): LoginLineInfo = api.getLineOAChannelInfo(shopId).body() ?: LoginLineInfo()

    /** Fails when the answer has no settings, so the caller falls back to hidden buttons. */
    fun getLoginButtonVisibility(): Flow<LoginButtonVisibilityData> = flow {
        emit(checkNotNull(api.getLoginButtonVisibility(shopId).body()?.data) { "No login button settings" })
    }

    suspend fun getThirdPartyAuthInfo(): ThirdPartyAuthInfoRoot = api.getThirdPartyAuthInfo(shopId).body() ?: ThirdPartyAuthInfoRoot()

    /** The phone step, answered on the main thread. */
    fun phoneLogin(countryCode: String, countryId: Int, phone: String, recaptchaToken: String, retry: Int): Flowable<LoginReturnCode> =
        api.loginWithPhone(countryCode, countryId, phone, recaptchaToken, retry)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    suspend fun passwordLogin(countryCode: String, phone: String, password: String): LoginReturnResult =
        keepMember(api.loginWithPassword(countryCode, phone, password).body())

    suspend fun facebookLogin(token: String, loginParams: LoginParams): LoginReturnResult? =
        keepMember(api.loginWithFacebook(token, loginParams.countryCode, loginParams.phone).body())

    suspend fun lineLogin(token: String, loginParams: LoginParams): LoginReturnResult =
        keepMember(api.loginWithLine(token, loginParams.countryCode, loginParams.phone).body())

    suspend fun thirdPartyLogin(token: String, loginParams: LoginParams): LoginReturnResult? =
        keepMember(api.loginWithThirdParty(token, loginParams.countryCode, loginParams.phone).body())

    /** Registers a member by a verified phone number, who is then logged in. */
    suspend fun register(nickName: String, email: String, password: String, phone: String, registerType: String, birthday: String): LoginReturnResult =
        keepMember(api.createPhoneMemberRegisterRequest(nickName, email, password, phone, registerType, birthday).body())

    /** A login's answer names the member it logged in: that member id is kept (LoginChecker). */
    private fun keepMember(result: LoginReturnResult?): LoginReturnResult {
        (result?.Data?.get("memberId") as? Number)?.let { LoginSuccessTracker.saveMemberId(it.toLong()) }
        return result ?: LoginReturnResult()
    }
}
