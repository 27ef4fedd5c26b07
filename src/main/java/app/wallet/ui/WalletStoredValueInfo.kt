package app.wallet.ui

import com.garravio.sdk.wallet.MembershipCardType
import com.garravio.sdk.wallet.WalletLandingPage

/**
 * Adapts stored-value wallet fields to WalletConfig's generic properties.
 */
data class WalletStoredValueInfo(
    val token: String,
    val page: WalletLandingPage,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val id: String?,
    val idType: MembershipCardType,
) : WalletConfig() {
    /**
     * token is sent as the walletMultiPass extra by WalletResultContract.
     */
    override val displayName get() = token
    override val paymentMethod get() = page
    override val isEnabled get() = shouldVerify
    override val isRestricted get() = shouldWelcome
}
