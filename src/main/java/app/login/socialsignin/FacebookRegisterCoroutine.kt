/*
 * Sends a Facebook register request through the repository and lets handleRegisterCode map its
 * return code to live data; errors are logged only when a network was reported, and isLoading is
 * cleared whether the call succeeds or throws.
 */
package app.login.socialsignin

import logging.CrashLogger

class FacebookRegisterCoroutine(
        private val hasNetwork : Boolean,
        private val viewModel : SocialSignInRegisterViewModel,
        private val thirdPartyToken : String,
        private val isEdmOpened : Int,
        private val memberEmail: String

) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.repository.createFacebookRegisterRequest(thirdPartyToken, isEdmOpened, memberEmail)
            viewModel.handleRegisterCode(response)
        } catch (e: Throwable) {
            if (hasNetwork) {
                CrashLogger.log(e)
            }
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
