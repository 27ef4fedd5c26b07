package tracking

/** What an analytics event is about. */
sealed class TrackingItem {
    /** A list of sale pages: its name and id, as the list-view event names them. */
    data class ItemList(val listName: String, val listId: String) : TrackingItem()
}
