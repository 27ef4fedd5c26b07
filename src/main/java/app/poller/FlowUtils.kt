package app.poller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

fun <T, R> Flow<T>.compatFlatMapConcat(transform: suspend (value: T) -> Flow<R>): Flow<R> {
    val mappedFlows = map { value -> transform(value) }
    return flow {
        mappedFlows.collect {
            it.collect {
                emit(it)
            }
        }
    }
}
