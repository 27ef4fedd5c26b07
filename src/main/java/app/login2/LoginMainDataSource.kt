package app.login2

import app.config.AppConfig
import app.webapi.LoginApiProvider
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.retrofit.apiservice.LoginApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The login screen's calls to the login API for the current shop. */
class LoginMainDataSource(
    private val api: LoginApiService = LoginApiProvider.loginApiService,
    private val shopId: Int = AppConfig.shopId,
) {
    /** The LINE channel; an error answer has no data. */
    suspend fun getLineLoginInfo(): LoginLineInfo = api.getLineOAChannelInfo(shopId).body() ?: LoginLineInfo()

    /** Fails when the answer has no settings, so the caller falls back to hidden buttons. */
    fun getLoginButtonVisibility(): Flow<LoginButtonVisibilityData> = flow {
        emit(checkNotNull(api.getLoginButtonVisibility(shopId).body()?.data) { "No login button settings" })
    }
}
