package app.coroutine

import app.poller.AsyncCollector
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** [AsyncCollector.async] on [context] (a dispatcher) in place of the collector's own. */
fun <T> AsyncCollector<T>.asyncOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T) = async(context, block)
