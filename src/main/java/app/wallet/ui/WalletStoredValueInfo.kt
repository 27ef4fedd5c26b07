/*
 * WalletConfig for a stored-value card: token, page, shouldVerify and shouldWelcome back the four
 * base getters, while id, which may be null, and idType are added as storedValueId extras by the
 * launch contract.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MembershipCardType
import com.garravio.sdk.wallet.WalletLandingPage

data class WalletStoredValueInfo(
    val token: String,
    val page: WalletLandingPage,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val id: String?,
    val idType: MembershipCardType,
) : WalletConfig() {
    override fun getDisplayName() = token
    override fun getPaymentMethod() = page
    override fun isEnabled() = shouldVerify
    override fun isRestricted() = shouldWelcome
}
