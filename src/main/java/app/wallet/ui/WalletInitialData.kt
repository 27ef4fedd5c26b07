/*
 * Holds optional user status and theme; status and brand return those same values.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.UserStatus

data class WalletInitialData(
    val userStatus: UserStatus? = null,
    val theme: ThemeData? = null
) {
    val status get() = userStatus
    val brand get() = theme
}
