/*
 * Outcomes of a Google Pay attempt, which the launcher maps to PayStatus responses.
 */
package app.googlepay

enum class GooglePayStatus {
    SUCCESS,
    CANCELLED,
    ERROR
}
