/*
 * Loads a custom module's items, taking the repository cache before a fetch and an empty list
 * last, then publishes them as custom content.
 */
package multilayer.navigation

import logging.CrashLogger
import navigationmodel.ContentItem
import navigationmodel.CustomItemContent

internal suspend fun setContentCustomItemCoroutine(
    reportErrors: Boolean,
    viewModel: MultiLayerContentViewModel,
    item: ContentItem,
) {
    val liveData = viewModel.contentLiveData
    try {
        // A non-Custom item makes this cast throw, so the catch runs and the live data is left
        // unchanged.
        val customModuleId = (item as ContentItem.Custom).moduleId
        val list =
            viewModel.repo.getCachedCustomItems(customModuleId)
                ?: viewModel.repo.fetchCustomItems(customModuleId) ?: listOf()
        val content = CustomItemContent(customModuleId, list)
        liveData.value = content
    } catch (e: Throwable) {
        if (reportErrors) {
            CrashLogger.log(e)
        }
    }
}
