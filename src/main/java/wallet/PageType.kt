/*
 * Closed set of wallet pages a launch can target; the url, id and idType fields become redirect
 * query parameters when a launch has no token.
 */
package wallet

import com.garravio.sdk.wallet.MembershipCardType

sealed interface PageType {

    object Home : PageType

    data class StoredValue(
        val id: String?,
        val idType: MembershipCardType,
    ) : PageType

    data class PayWithUrl(
        val url: String?,
    ) : PageType

    object Verify : PageType

    object Welcome : PageType

    object Complete : PageType

    data class OpenUrl(
        val url: String?,
    ) : PageType
}
