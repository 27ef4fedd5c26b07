package app.poller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Collects results from a list of asynchronous Deferred operations.
 */
class AsyncCollector<T>(
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val propagateErrors: Boolean,
    private val scope: CoroutineScope,
) {
    internal val deferreds = mutableListOf<Deferred<Result<T>>>()

    /** With [extra] added to the context of every task. */
    constructor(context: CoroutineContext, start: CoroutineStart, propagateErrors: Boolean, scope: CoroutineScope, extra: CoroutineContext?) :
        this(context + (extra ?: EmptyCoroutineContext), start, propagateErrors, scope)

    /**
     * Unless propagateErrors is set, failures are kept as a failed Result; otherwise they fail the
     * Deferred.
     */
    fun async(extra: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T) {
        val deferred = scope.async(context + extra, start = start) {
            runCatching { block() }.onFailure { e ->
                if (propagateErrors) {
                    throw e
                }
            }
        }
        // Deferreds are kept in launch order.
        deferreds += deferred
    }
}

/** Starts the tasks that [block] adds with [AsyncCollector.async] and returns them in launch order. */
fun <T> CoroutineScope.collectedAsync(
    context: CoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    propagateErrors: Boolean = false,
    block: AsyncCollector<T>.() -> Unit,
): List<Deferred<Result<T>>> = AsyncCollector<T>(context, start, propagateErrors, this).apply(block).deferreds
