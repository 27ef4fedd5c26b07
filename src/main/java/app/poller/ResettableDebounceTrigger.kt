/*
 * Shared mutable state that DebounceJob reads and resets: the pending flag, the job it cancels,
 * and the action it runs.
 */
package app.poller

import deeplink.createScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class ResettableDebounceTrigger(
    val scope: CoroutineScope = createScope(Dispatchers.Default),
) {
    var pending = true
    var job: Job? = null
    var cancelAction: (() -> Unit)? = null
}
