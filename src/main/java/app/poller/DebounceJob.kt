package app.poller

import logging.CrashLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class DebounceJob(
    private val propagateErrors: Boolean,
    private val debouncer: ResettableDebounceTrigger,
) {
    /**
     * Waits in 500 ms steps until no new trigger arrives, then cancels the job and runs the action.
     */
    suspend fun run() {
        try {
            // The flag is cleared before the wait, so a trigger during the delay sets it again and
            // extends the loop.
            while (debouncer.pending) {
                debouncer.pending = false

                delay(500L)

                if (!debouncer.pending) {
                    debouncer.job?.cancel()
                    debouncer.cancelAction?.invoke()
                }
            }
        } catch (e: Throwable) {
            // Cancellation always leaves this method; with propagateErrors, errors are logged
            // and rethrown.
            if (e is CancellationException) throw e
            if (propagateErrors) {
                CrashLogger.log(e)
                throw e
            }
        } finally {
            // Reset so that the next run enters the loop at least once.
            debouncer.pending = true
        }
    }
}
