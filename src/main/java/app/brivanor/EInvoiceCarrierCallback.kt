/*
 * Dialog callback that records whether the saved carrier code is non-empty and redraws the
 * fragment; an empty code clears hasCarrierCode.
 */
package app.brivanor

import com.torlanix.brivanor.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class EInvoiceCarrierCallback(private val fragment: BrivaNorFragmentV3) : UpdateEInvoiceCarrierDialog.Callback {
    override fun onCarrierCodeSaved(code: String) {
        fragment.hasCarrierCode = code.isNotEmpty()
        fragment.refreshView()
    }
}
