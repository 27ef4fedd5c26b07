package event

/** A LiveData value that is handled once: [getContentIfNotHandled] gives it to the first caller only. */
class ConsumableEvent<T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
