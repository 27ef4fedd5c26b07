/*
 * Wraps the login API calls used by social sign-in registration; each call's response goes through
 * ResponseHandler.getBody to yield its body, and the access token and func from construction are
 * sent with both register requests.
 */
package app.login.socialsignin

import app.login.VerifyType
import app.webapi.LoginApiProvider
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.retrofit.ResponseHandler

class SocialSignInRegisterRepository (
        val mAccessToken: String,
        val func: Int,
        verifyType: VerifyType
) {
    suspend fun checkPhoneNumber(country: String, phone: String): CheckPhoneNumberResponse {
        // The service takes phone before country, the reverse of this method's parameters.
        return ResponseHandler.getBody(LoginApiProvider.loginApiService.checkPhoneNumber(phone, country))
    }

    suspend fun createFacebookRegisterRequest(thirdPartyToken: String, isEdmOpened: Int, memberEmail: String): LoginReturnCode {
        return ResponseHandler.getBody(
            LoginApiProvider.loginApiService.createFacebookMemberRegisterRequest(mAccessToken, thirdPartyToken, isEdmOpened, memberEmail, func)
        )
    }

    /**
     * The LINE request also sends the fixed string "AppLineLogin" after the access token.
     */
    suspend fun createLineRegisterRequest(lineToken: String, isEdmOpened: Int, memberEmail: String): LoginReturnResult {
        return ResponseHandler.getBody(
            LoginApiProvider.loginApiService.createLineMemberRegisterRequest(lineToken, isEdmOpened, memberEmail, func, mAccessToken, "AppLineLogin")
        )
    }
}
