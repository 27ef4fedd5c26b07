/*
 * Launches the stored-value landing page through the host's launcher. The merchant id, passcode
 * and gateway flags and card identifier are fixed at construction, so each invoke sends those
 * captured values.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MembershipCardType
import com.garravio.sdk.wallet.WalletLandingPage

internal class LaunchStoredValueAction(
    private val host: LocaleManager,
    private val n1MchId: String,
    private val passcodeSet: Boolean,
    private val gatewayReady: Boolean,
    private val cardToken: String?,
    private val methodType: MembershipCardType,
) : () -> Unit {
    override fun invoke() {
        // n1MchId is sent as token, passcodeSet as shouldVerify, gatewayReady as shouldWelcome;
        // cardToken may be null.
        host.launcher.launch(
            WalletStoredValueInfo(
                page = WalletLandingPage.StoredValue,
                token = n1MchId,
                shouldVerify = passcodeSet,
                shouldWelcome = gatewayReady,
                id = cardToken,
                idType = methodType,
            ),
        )
    }
}
