package selectarea.ui

import app.observers.EventUtils

internal suspend fun fetchCityAreaListCoroutine(
    viewModel: SelectAreaViewModel,
    show: Boolean?
) {

    try {
        // fetch only when no city areas are loaded yet
        if (viewModel.getCityAreaItems().value.isNullOrEmpty()) {
            // The list is filled in place, so observers are notified explicitly below.
            viewModel.getCityAreaItems().value.addAll(viewModel.repo.getCityAreaList(show))
        }

        // This runs even when the list was already loaded and nothing was fetched.
        EventUtils.notifyChanged(viewModel.getCityAreaItems())
    } catch (e: Exception) {
        // failures are ignored
    }
}
