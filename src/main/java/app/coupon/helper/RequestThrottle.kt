package app.coupon.helper

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/** Runs at most [maxConcurrent] requests at a time; the others wait. */
class RequestThrottle(maxConcurrent: Int) {
    private val semaphore = Semaphore(maxConcurrent)

    suspend fun <T> execute(block: suspend () -> T): T = semaphore.withPermit { block() }
}
