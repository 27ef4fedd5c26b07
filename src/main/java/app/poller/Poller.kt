package app.poller

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class Poller<T>(
    private val execute: suspend () -> T,
    private val onResult: ((T) -> Unit)?,
    private val onFinal: (scope: CoroutineScope) -> Unit = {},
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val intervalMillis: Long = 1_000L
) {

    // SupervisorJob keeps a failed child coroutine from cancelling this scope for later launches.
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)
    private var running: Boolean = true

    fun start() {
        running = false
        scope.launch {
            // Failures are ignored; onFinal always runs afterwards.
            runCatching {
                // execute() runs on the IO dispatcher; onResult is collected on this scope's
                // dispatcher.
                flow {
                    emit(execute())
                }.flowOn(Dispatchers.IO).collect { onResult?.invoke(it) }
            }.also {
                // Receives the launched coroutine's scope, not the Result.
                onFinal(this)
            }
        }
    }

}
