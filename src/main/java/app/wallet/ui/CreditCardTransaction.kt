/*
 * Represents one saved credit card as a Toggleable entry whose selection changes only by copying
 * and which reports itself as not enabled once expired.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AllowInstalmentInfo
import com.garravio.sdk.wallet.FundingType

data class CreditCardTransaction(
    val uuid: String,
    private val isSelected: Boolean,
    private val payType: FundingType,
    val isExpired: Boolean,
    val cardBrand: String,
    val bank: String,
    val cardNumber: String,
    val instalments: List<AllowInstalmentInfo>?,
    val coBrandName: String?,
    val selectInstalment: AllowInstalmentInfo?
) : Toggleable {
    /**
     * Copies with only the selected flag replaced; expiry, instalment and card fields carry over
     * unchanged.
     */
    override fun withEnabled(enabled: Boolean): Toggleable = copy(isSelected = enabled)
    override fun isSelected() = isSelected
    override fun getMethod() = payType
    override fun getLabel() = uuid
    override fun isEnabled() = !isExpired
}
