/*
 * Holds one stored-value funding option as a selectable list entry that is always enabled and
 * labelled by its uuid.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.FundingType

data class StoredValueTransaction(
    val uuid: String,
    private val isSelected: Boolean,
    private val payType: FundingType,
    val amount: Int,
    val currency: Currency,
    val cardNumber: String,
    val imageUrl: String?
): Toggleable {
    override fun isEnabled() = true
    override fun isSelected() = isSelected
    override fun getMethod() = payType
    override fun getLabel() = uuid
    /**
     * Enabling maps onto selection: the copy changes isSelected, while isEnabled stays true.
     */
    override fun withEnabled(isEnabled: Boolean): Toggleable {
        return this.copy(isSelected = isEnabled)
    }

}
