/*
 * Fetches the privacy policy HTML for shopId from the web API, sending the Android platform name.
 * It returns the response data when the return code equals API0001; any other code, or null data,
 * gives an empty string.
 */
package app.evlalin

import app.api.ApiReturnCode
import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.LineBindingPrivacyPolicy
import com.torlanix.retrofit.extractBody

class LineBindingPrivacyRepo(val shopId: Int) {

    suspend fun getLineBindingPrivacyPolicyHtml(): String {
        val response =
            WebApiClient.webApiService.getLineBindingPrivacyPolicy(
                shopId,
                "Android",
            ).extractBody()

        val lineBindingPrivacyPolicy = response as LineBindingPrivacyPolicy
        val lineBindingPrivacyPolice = if (lineBindingPrivacyPolicy.returnCode == ApiReturnCode.API0001.toString()) {
            lineBindingPrivacyPolicy.data ?: ""
        } else {
            ""
        }

        return lineBindingPrivacyPolice
    }
}
