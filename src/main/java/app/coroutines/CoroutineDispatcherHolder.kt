package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the app's network and disk calls switch to. */
object CoroutineDispatcherHolder {
    var ioDispatcher: CoroutineDispatcher = Dispatchers.IO
}
