/*
 * Checks a password against an ASCII letters-and-digits regex of 6 to 20 characters, so "abc12"
 * fails and "abc123" passes.
 */
package app.util

import java.util.regex.Pattern

object PasswordValidator {
    /**
     * 判斷是否由數字或英文所組成，並且英文大小寫有差，長度由 6~20 字
     * @return 字串是否由英數字組成
     */
    @JvmStatic
    fun isAlphanumericPassword(password: String): Boolean =
        Pattern.compile("[\\u0030-\\u0039\\u0041-\\u005A\\u0061-\\u007A]{6,20}")
            .matcher(password)
            .matches()
}
