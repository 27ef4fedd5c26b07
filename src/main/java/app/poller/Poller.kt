package app.poller

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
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
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)
    private var running: Boolean = true
    private var pollJob: Job? = null

    /**
     * Whether it polls: set to true, it runs [execute] at once and then every [intervalMillis]
     * (a failed run is skipped), handing each result to [onResult], until [stop] or its [scope] ends.
     */
    var isRunning: Boolean
        get() = pollJob?.isActive == true
        set(value) {
            if (!value) return stop()
            if (isRunning) return
            pollJob = scope.launch {
                while (true) {
                    runCatching {
                        flow { emit(execute()) }.flowOn(Dispatchers.IO).collect { onResult?.invoke(it) }
                    }
                    delay(intervalMillis)
                }
            }
        }

    fun stop() {
        pollJob?.cancel()
        pollJob = null
    }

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
