package app.cms

import resolver.ResolvableItem

interface ItemResolver {
    /**
     * Suspends until resolved; the returned item may be a different instance.
     */
    suspend fun resolveItem(item: ResolvableItem<*, *>): ResolvableItem<*, *>
}
