/*
 * Carries a Google Pay outcome status, a message and optional payment data.
 */
package app.googlepay

import com.google.android.gms.wallet.PaymentData

data class GooglePayOnActivityResult(val status: GooglePayStatus, val message: String, val paymentDataResult: PaymentData?)
