/*
 * Lambda that builds a new HolderLiveData on each call; SelectAreaViewModel passes it to lazy for
 * eventFlow.
 */
package selectarea.ui

import app.ui.observer.HolderLiveData

internal val EventSourceFactory = {
    HolderLiveData<Any?>()
}
