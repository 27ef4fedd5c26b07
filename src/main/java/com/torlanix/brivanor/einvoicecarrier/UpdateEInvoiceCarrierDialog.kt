package com.torlanix.brivanor.einvoicecarrier

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.webapi.insertOrUpdateCarrierCode
import com.torlanix.R
import ecarrier.SheetLauncher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * The e-invoice carrier sheet: the member types their mobile carrier code and saves it to the
 * shop; a saved code goes back to the launcher as the fragment result [SheetLauncher.TAG] ("code").
 */
class UpdateEInvoiceCarrierDialog : DialogFragment() {
    /** Told the code the member saved. */
    interface Callback {
        fun onCarrierCodeSaved(code: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setHint(R.string.e_invoice_carrier_hint) }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.set_e_invoice_carrier_btn)
            .setView(input)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // The sheet stays open until the shop takes the code.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { save(input.text.toString().trim()) }
        }
        return dialog
    }

    private fun save(code: String) {
        lifecycleScope.launch {
            val result = runCatching { insertOrUpdateCarrierCode(AppConfig.getShopId(), code) }.getOrNull()
            ensureActive()
            if (result?.ReturnCode == "API0001") {
                parentFragmentManager.setFragmentResult(SheetLauncher.TAG, bundleOf("code" to code))
                dismiss()
            } else {
                Toast.makeText(context, result?.Message ?: getString(R.string.alert_system_busy), Toast.LENGTH_LONG).show()
            }
        }
    }
}
