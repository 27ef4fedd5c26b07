/*
 * Asks the repository whether a phone number is valid for the chosen country and posts the outcome
 * to the view model: a pass or fail to phoneCheckState, any other return code's message to
 * errorMessage.
 */
package app.login.socialsignin

import logging.CrashLogger
import com.torlanix.data.model.login.CountryProfile
import java.util.Locale

class CheckPhoneNumberFormatCoroutine(
        private val hasNetwork: Boolean,
        private val viewModel: SocialSignInRegisterViewModel,
        private val selectedCountry: CountryProfile,
        private val phoneNumber: String
){
      suspend operator fun invoke() {
          try {
              // The alias code is upper-cased with Locale.ROOT so the result does not change with
              // the device language.
              val response = viewModel.repository.checkPhoneNumber(selectedCountry.aliasCode.uppercase(Locale.ROOT), phoneNumber)
              when (response.returnCode) {
                  "API3701" -> {
                      viewModel.phoneCheckState.value = SocialSignInRegisterViewModel.UiState.Success
                  }

                  "API3702" -> {
                      viewModel.phoneCheckState.value = SocialSignInRegisterViewModel.UiState.Fail(response.message.orEmpty())
                  }

                  else -> {
                      viewModel.errorMessage.value = response.message.orEmpty()
                  }
              }
          } catch (e: Throwable) {
              // Errors are logged only when a network was reported, so offline failures are
              // dropped; in every path, finally clears isLoading.
              if (hasNetwork) {
                  CrashLogger.log(e)
              }
          }finally {
              viewModel.isLoading.value = false
          }
      }
}
