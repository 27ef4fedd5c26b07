package trace.salepage

import kotlinx.coroutines.CoroutineScope

/** A job of the trace list that runs in the [scope] it is handed, once [invokeSuspend] is called. */
interface BaseScope {
    var scope: CoroutineScope

    fun invokeSuspend()
}
