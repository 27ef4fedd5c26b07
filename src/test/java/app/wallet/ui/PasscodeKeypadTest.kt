package app.wallet.ui

import org.junit.Assert.assertEquals
import org.junit.Test

/** The passcode keypad lays out 1-9 in rows of three, then Clear, 0 and Backspace. */
class PasscodeKeypadTest {
    @Test
    fun keypadOrder() {
        val keys = buildKeypadItems()
        assertEquals((1..9).map { KeypadKey.Digit(it) }, keys.take(9))
        assertEquals(listOf(KeypadKey.Clear, KeypadKey.Digit(0), KeypadKey.Backspace), keys.drop(9))
    }
}
