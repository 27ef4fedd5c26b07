/*
 * Holds an id and its id type, both nullable, for a stored-value event.
 */
package wallet

data class StoredValueEventData(
    val id: String?,
    val idType: String?,
)
