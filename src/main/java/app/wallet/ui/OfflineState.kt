package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap

/**
 * The in-store half of the stored-value screen (StoredValueState.offlineState): the pay code and
 * its QR image, the refresh countdown text, whether the code may be regenerated, the card picker
 * and the refresh action.
 */
data class OfflineState(
    val payCode: String? = null,
    val payImage: ImageBitmap? = null,
    val countdown: String? = null,
    val canRegeneratePayCode: Boolean = false,
    val cardsState: StoredValueCardsState = StoredValueCardsState(),
    val onRefresh: () -> Unit = {},
)

typealias StoredValueOfflineState = OfflineState
