package app.welcomepage.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Whether the welcome page is loading. */
data class LoadingStateHolder(
    var isLoading: Boolean = false,
    /** Where the page's own loading work runs. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)
