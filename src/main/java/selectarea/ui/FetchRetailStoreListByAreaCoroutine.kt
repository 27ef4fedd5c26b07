package selectarea.ui

import app.observers.EventUtils

internal suspend fun fetchRetailStoreListByAreaCoroutine(
    viewModel: SelectAreaViewModel,
    areaId: Int,
    show: Boolean?
) {
    try {
        // After clearing, a failed fetch leaves the list empty with no notification sent.
        viewModel.getRetailStoreItems().value.clear()
        viewModel.getRetailStoreItems().value.addAll(viewModel.repo.getRetailStoreListByArea(areaId, show))

        EventUtils.notifyChanged(viewModel.getRetailStoreItems())
    } catch (e: Exception) {
        // failures are ignored
    }
}
