package app.welcomepage.model

/** Whether the welcome page is loading. */
data class LoadingStateHolder(var isLoading: Boolean = false)
