package app.cms

import app.cms.module.ModuleResponse as ResolvableItem

interface ItemResolver {
    /**
     * Suspends until resolved; the returned item may be a different instance, or null when the
     * module has nothing to show.
     */
    suspend fun resolveItem(item: ResolvableItem<*, *>): ResolvableItem<*, *>?
}
