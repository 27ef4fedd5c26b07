/*
 * Holds a clock coroutine's job together with its observable current time in milliseconds,
 * starting at 0.
 */
package app.coupon.ticket

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job

class ClockState {
  public var job: Job? = null
  public val timeMillis: MutableState<Long> = mutableStateOf(value = 0L)
}
