/*
 * When invoked, sends the digit key's value as text to the callback. The source must be a
 * KeypadKey.Digit, or the cast throws.
 */
package app.wallet.ui

class ValueForwarder(
    private val callback: (String) -> Unit,
    private val source: KeypadKey
) : () -> Unit {
    override fun invoke() = callback((source as KeypadKey.Digit).value.toString())
}
