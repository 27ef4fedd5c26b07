/*
 * Draws a centred passcode error message in the given ARGB colour, or nothing at all.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.PasscodeEnterErrorData

@Composable
fun showPasscodeError(
    errorColor: Int,
    errorData: PasscodeEnterErrorData? = null
) {
    // Nothing is drawn when errorData is null or its retryLimit is null, even if attemptsCount is
    // set.
    errorData?.apply {
        val restrainedTimeStamp = retryLimit
        restrainedTimeStamp?.let {
            // A null attemptsCount is shown as 0, and retryLimit is converted with toInt() before
            // it fills the format string.
            val msg = stringResource(
                StringIds.passcode_enter_error,
                attemptsCount ?: 0,
                it.toInt()
            )
            // The text fills the width, then gets 40 dp of padding on both sides and on top, so it
            // centres between inset margins.
            Text(
                msg,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp)
                    .padding(top = 40.dp),
                textAlign = TextAlign.Center,
                color = Color(errorColor),
                fontSize = CardBrandUi.convertToSp(14.dp),
                lineHeight = CardBrandUi.convertToSp(21.dp)
            )
        }
    }
}
