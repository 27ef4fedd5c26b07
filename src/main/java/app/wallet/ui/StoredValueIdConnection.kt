/*
 * Value type pairing a membership card type with its ID.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MembershipCardType

data class StoredValueIdConnection(
    val idType: MembershipCardType,
    val id: String
)
