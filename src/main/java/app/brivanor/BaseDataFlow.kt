package app.brivanor

import kotlinx.coroutines.flow.Flow

/** One source of the member zone's data, as a flow. */
interface BaseDataFlow<T> {
    val flow: Flow<T>
}
