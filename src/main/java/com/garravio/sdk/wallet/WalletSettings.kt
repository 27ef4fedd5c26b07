package com.garravio.sdk.wallet

import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

/**
 * The three validation settings must be in the JSON. When keys are missing,
 * enabledThirdPartyVerification falls back to false and paymentMethodSetting to null.
 */
data class WalletSettings(
    @Json(name = "passcodeValidate") var passcodeValidate: PasscodeValidateSettings,
    @Json(name = "verificationCodeValidate") var verificationCodeValidate: VerificationCodeValidateSettings,
    @Json(name = "storedValuesSetting") var storedValuesSetting: StoredValuesSettings,
    @Json(name = "enabledThirdPartyVerification") var enabledThirdPartyVerification: Boolean = false,
    @Json(name = "paymentMethodSetting") var paymentMethodSetting: PaymentMethodSetting? = null
): VerificationResult() {
    /** The passcode rules, whose retry limit the restricted page reports. */
    val detail get() = passcodeValidate

    /** The SMS code's length, which the verify page waits for before it enables its button. */
    fun extract() = verificationCodeValidate.characterNumbers
}
