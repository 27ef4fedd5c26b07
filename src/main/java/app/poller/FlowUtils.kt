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

/** Chains the member zone's load stages: each value of [flow] goes through [stage], and the values of its flow follow. */
object FlowUtils {
    @Suppress("UNCHECKED_CAST")
    fun <T> flatMapConcat(flow: Flow<*>, stage: suspend (T) -> Flow<*>): Flow<Any?> =
        (flow as Flow<T>).compatFlatMapConcat { stage(it) as Flow<Any?> }
}
