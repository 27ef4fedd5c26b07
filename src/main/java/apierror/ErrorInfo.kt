package apierror

/** An error the server explains: its popup [type], [title], [message], the button's [buttonText] and the [url] the button opens (none when empty). */
data class ErrorInfo(
    val type: String? = null,
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null,
    val url: String? = null,
)
