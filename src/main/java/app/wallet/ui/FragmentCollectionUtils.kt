/*
 * Small helpers: one fetches a fragment's ViewModelStore, one merges collections in insertion
 * order without duplicates, and one drops null and Scope.Empty entries from a scope list.
 */
package app.wallet.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import collections.CompactList
import scopes.Scope

fun viewModelStoreOf(
    fragment: Fragment,
    message: String,
    storeMessage: String,
): ViewModelStore = androidx.fragment.app.d_2.a(fragment, message, storeMessage)

// Adds the elements to the existing collection, keeping insertion order and dropping duplicates
@Suppress("UNCHECKED_CAST")
fun <T> mergeCollections(
    existing: Collection<T>?,
    collection: Collection<T>,
): Collection<T>? {
    // If collection is empty, existing is returned as it is, even when null. If existing is null,
    // collection itself is returned, not a copy. For example, existing [a, b] and collection [b,
    // c] give [a, b, c].
    if (collection.isEmpty()) {
        return existing
    }
    if (existing == null) {
        return collection
    }
    // A LinkedHashSet is changed in place and returned, so every holder of it sees the added
    // elements. Any other collection is copied into a new set.
    if (existing is LinkedHashSet<*>) {
        (existing as LinkedHashSet<T>).addAll(collection)
        return existing
    }
    val set = LinkedHashSet<T>(existing)
    set.addAll(collection)
    return set
}

fun filterNonRootScopes(scopes: Iterable<Scope?>): CompactList<Scope> {
    val filtered = CompactList<Scope>()
    for (scope in scopes) {
        if (scope != null && scope != Scope.Empty) {
            filtered += scope
        }
    }
    return filtered
}
