package app.poller

import logging.CrashLogger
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
            // Errors never leave this method; propagateErrors only decides whether they are
            // logged.
            if (propagateErrors) CrashLogger.log(e)
        } finally {
            // Reset so that the next run enters the loop at least once.
            debouncer.pending = true
        }
    }
}
