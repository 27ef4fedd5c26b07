/*
 * Value holder for one non-null message string, compared by its contents.
 */
package melnolor.event

data class ShowPaymentDataVerifyErrorDialog(val message: String)
