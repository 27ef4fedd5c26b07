package selectarea.ui

import app.observers.EventUtils

internal suspend fun fetchRetailStoreListByAreaCoroutine(
    viewModel: SelectAreaViewModel,
    areaId: Int,
    show: Boolean?
) {
    try {
        // Fetched before the shown list changes, so a failed fetch leaves that list as it was.
        val stores = viewModel.repo.getRetailStoreListByArea(areaId, show)
        viewModel.getRetailStoreItems().value.clear()
        viewModel.getRetailStoreItems().value.addAll(stores)

        EventUtils.notifyChanged(viewModel.getRetailStoreItems())
    } catch (e: Exception) {
        // failures are ignored
    }
}
