package app.login

/** Told when the after-login calls have all answered, before the first after-login step runs. */
fun interface LoginCompletionListener {
    fun onComplete()
}
