/*
 * Sends a LINE register request and maps the reply itself, since its codes (API331x) differ from
 * the API311x set handled by handleRegisterCode; only API3001 is shared and gives the same state.
 */
package app.login.socialsignin

import logging.CrashLogger

class LineRegisterCoroutine(
    private val hasNetwork: Boolean,
    private val viewModel: SocialSignInRegisterViewModel,
    private val lineToken: String,
    private val isEdmOpened: Int,
    private val memberEmail: String

) {
    suspend operator fun invoke() {
        try {
            // Codes not matched below, including a null ReturnCode, change no live data other than
            // isLoading.
            val response = viewModel.repository.createLineRegisterRequest(
                lineToken = lineToken,
                isEdmOpened = isEdmOpened,
                memberEmail = memberEmail
            )

            // Maps the LINE register API return code onto the matching live data
            when (response.ReturnCode) {
                "API3001" -> {
                    viewModel.registerState.value =
                        RegisterState(false, true)
                }
                "API3311" -> {
                    viewModel.registerState.value = RegisterState()
                }
                "API3312" -> {
                    // A null message leaves toastMessage unchanged, unlike handleRegisterCode,
                    // which posts Message as is.
                    response.Message?.let {
                        viewModel.toastMessage.value = it
                    }
                }
                "API3315" -> {
                    viewModel.registerState.value = RegisterState(true)
                }
                "API3314" -> {
                    // Only this path sets registerSucceeded; the Facebook flow has no such code.
                    viewModel.registerSucceeded.value = true
                }
                "API3313",
                "API3319" -> {
                    response.Message?.let {
                        viewModel.errorMessage.value = it
                    }
                }

            }
        } catch (e: Throwable) {
            if (hasNetwork) {
                CrashLogger.log(e)
            }
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
