/*
 * Renders the SMS-code page from two caller-held state objects and keeps no state of its own.
 * verifyField gives the typed code, its change handler, the error type and the verify action. sms
 * gives the restriction flag, both countdowns, whether the link was tapped, and the handlers for
 * the link and for resending. Each edit goes out through onVerifyCodeChange, and the page changes
 * only when the caller recomposes it with new values. The bottom section shows just one of five
 * texts, chosen in a fixed order of priority.
 */
package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.ValidationError

/**
 * The SMS-code page: the code field, the verify button (enabled once the code has [enabledButton]
 * characters, the length the wallet settings give) and the "no SMS received" section with its
 * resend countdown.
 */
@Composable
fun VerifyScreen(
    primaryColor: Int,
    minorColor: Int,
    userName: String?,
    enabledButton: Int,
    verifyField: VerifyCodeFieldState,
    sms: NoReceiveSMSSectionState,
) {
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        // A null userName shows as an empty text, not as "null".
        Text(userName.orEmpty())
        // The field turns red whenever any error type is set, even before its message is drawn
        // below.
        OutlinedTextField(
            value = verifyField.verifyCode,
            onValueChange = verifyField.onVerifyCodeChange,
            label = { Text(stringResource(R.string.key_in_verification_code)) },
            isError = verifyField.errorCodeMessageType != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        )
        // A null error type draws nothing, so the button moves up when the error clears.
        when (verifyField.errorCodeMessageType) {
            ValidationError.Invalid -> Text(stringResource(R.string.verify_code_invalid), color = Color.Red)
            ValidationError.Incorrect -> Text(stringResource(R.string.verify_code_incorrect), color = Color.Red)
            null -> Unit
        }
        // The button is enabled only at an exact match. With enabledButton 6, "12345" and
        // "1234567" keep it disabled and "123456" enables it. A value of 0 or less keeps it
        // disabled for any input.
        Button(
            onClick = verifyField.verify,
            enabled = enabledButton > 0 && verifyField.verifyCode.length == enabledButton,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(primaryColor), contentColor = Color(minorColor)),
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.dialog_confirm)) }
        when {
            // The first true branch wins, so the restricted message hides every countdown and
            // link.
            sms.restricted -> Text(stringResource(R.string.verify_code_restricted), color = Color.Red)
            // While the first countdown text is non-empty, the "no SMS" link stays hidden.
            !sms.initCountdown.isNullOrEmpty() ->
                Text(stringResource(R.string.no_receive_sms_countdown_timer, sms.initCountdown))
            // The link shows only after that countdown ends and until it is tapped once.
            !sms.isNoReceiveSMSClicked ->
                Text(stringResource(R.string.no_receive_sms), Modifier.clickable(onClick = sms.onNoReceiveSMSClick))
            // After the tap, the resend countdown runs first. The primary-coloured resend link
            // appears only when that countdown is null or empty.
            !sms.resendCountdown.isNullOrEmpty() ->
                Text(stringResource(R.string.resend_countdown_timer, sms.resendCountdown))
            else -> Text(
                stringResource(R.string.resend_verify_code),
                Modifier.clickable(onClick = sms.resendVerification),
                color = Color(primaryColor),
            )
        }
    }
}
