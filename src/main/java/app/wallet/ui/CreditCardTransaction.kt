package app.wallet.ui

import com.garravio.sdk.wallet.AllowInstalmentInfo
import com.garravio.sdk.wallet.FundingType

data class CreditCardTransaction(
    override val uuid: String,
    override val isSelected: Boolean,
    override val payType: FundingType,
    val isExpired: Boolean,
    val cardBrand: String,
    val bank: String,
    val cardNumber: String,
    val instalments: List<AllowInstalmentInfo>?,
    val coBrandName: String?,
    val selectInstalment: AllowInstalmentInfo?
) : BaseTransaction{
    override fun withEnabled(enabled: Boolean): BaseTransaction = copy(isSelected = enabled)
    /**
     * Expired cards are never enabled, whatever isSelected holds.
     */
    override val isEnabled: Boolean
        get() = !isExpired
}
