package retailstore

/** Asks the store page to show ([show] true) or hide its store popup. */
data class PopupEvent(val show: Boolean)
