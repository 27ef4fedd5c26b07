/*
 * Keys a keypad can send: one digit, backspace or clear.
 */
package app.wallet.ui

sealed class KeypadKey {
    data class Digit(val value: Int) : KeypadKey()
    object Backspace : KeypadKey()
    object Clear : KeypadKey()
}
