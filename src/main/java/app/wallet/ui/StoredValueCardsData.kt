package app.wallet.ui

/** State container for stored value cards with selection tracking. */
data class StoredValueCardsData(
    val list: List<StoredValueCardItem> = emptyList(),
    val selectedIndex: Int = 0
)
