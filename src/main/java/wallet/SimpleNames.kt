/*
 * Tests whether a string equals a class's Kotlin simple name, as handleRedirect does with URI
 * hosts.
 */
package wallet

object SimpleNames {
    fun matchesSimpleName(
        c: Class<*>,
        s: String?,
    ): Boolean = s == c.kotlin.simpleName
}
