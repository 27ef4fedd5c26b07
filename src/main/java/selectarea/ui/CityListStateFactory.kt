/*
 * Lambda that builds a new HolderLiveData on each call; SelectAreaViewModel passes it to lazy for
 * cityListState.
 */
package selectarea.ui

import app.ui.observer.HolderLiveData

internal val CityListStateFactory = {
    HolderLiveData<Any?>()
}
