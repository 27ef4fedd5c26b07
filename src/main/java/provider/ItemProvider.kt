package provider

/** Something that holds a list item's data. */
interface ItemProvider {
    val itemData: Any?
}
