package app.coupon.ticket

import kotlinx.coroutines.delay

// Publishes the current time once per second until the coroutine is cancelled.
internal suspend fun ClockTickCoroutine(clockState: ClockState) {
  while (true) {
    // Writes before delaying, so the first value arrives at once rather than after a second.
    clockState.timeMillis.value = System.currentTimeMillis()
    // Cancellation ends the loop here.
    delay(1000L)
  }
}
