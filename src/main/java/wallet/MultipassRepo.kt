/*
 * Requests a multipass token from the login API and returns the unwrapped response body as
 * MultiPassData.
 */
package wallet

import app.webapi.LoginApiProvider
import com.torlanix.data.model.multipass.MultiPassData
import com.torlanix.retrofit.unwrapBody

internal class MultipassRepo {

    suspend fun fetchMultiPassToken(multiPassControlId: Int, accessTokenEnc: String): MultiPassData {
        // The client identifier is fixed to "AndroidApp".
        val apiResronse =  LoginApiProvider.loginApiService.getMultiPassToken(multiPassControlId, accessTokenEnc, "AndroidApp")
        return apiResronse.unwrapBody()
    }
}
