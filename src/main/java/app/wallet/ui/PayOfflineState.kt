package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap
import com.garravio.sdk.wallet.FundingType

/**
 * Immutable snapshot of the offline pay screen. The defaults describe stored-value funding with no
 * code, image or countdown, regeneration off, and no funding details.
 */
data class PayOfflineState(
    val type:FundingType=FundingType.StoredValue,
    val payCode:String?=null,
    val payImage:ImageBitmap?=null,
    val countdown:String?=null,
    val canRegeneratePayCode:Boolean=false,
    val storedValue: PayOfflineStoredValueState? = null,
    val creditCard: PayOfflineCreditCardState? = null
)
