package app.wallet.ui

/**
 * Passes the key's digit value to the callback; any non-Digit key makes the cast throw
 * ClassCastException.
 */
class SelectIndexLambda(
    private val function1: (Int) -> Unit,
    private val keypadKey: KeypadKey
) :
    () -> Unit {
    override fun invoke() {
        function1((keypadKey as KeypadKey.Digit).value)
    }
}
