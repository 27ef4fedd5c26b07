/*
 * Holder for a stored card's data; as a data class, equality, hashCode and copy cover all eight
 * properties.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency

data class StoredCardCode2(
  val uuid: String,
  val cardNumber: String,
  val imageUrl: String,
  val isDefault: Boolean,
  val currency: Currency,
  val amount: Int,
  val title: String,
  val connections: List<StoredValueIdConnection>
)
