package app.wallet.ui

/**
 * Each item maps to its isDefault flag only.
 */
internal object ItemDataSelector : (CardItem) -> Any? {

    override fun invoke(item: CardItem): Any {
        return item.isDefault
    }
}
