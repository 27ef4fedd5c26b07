/*
 * Contract with a single method, refreshItems, for reloading CMS items.
 */
package app.cms

interface CmsItemRefreshable {
    fun refreshItems()
}
