package ecarrier

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows the e-invoice carrier sheet over the activity. The sheet is loaded by its class name; a
 * saved carrier code comes back as a fragment result under [TAG], key "code".
 */
class SheetLauncher {
    fun launch(activity: FragmentActivity, onSaved: ((String) -> Unit)?) {
        val manager = activity.supportFragmentManager
        onSaved?.let { callback ->
            manager.setFragmentResultListener(TAG, activity) { _, result -> callback(result.getString("code").orEmpty()) }
        }
        val sheet = manager.fragmentFactory.instantiate(activity.classLoader, SHEET) as DialogFragment
        sheet.show(manager, TAG)
    }

    /** Shows the sheet over [activity]; a saved code goes to [callback]. */
    fun open(activity: FragmentActivity?, callback: com.torlanix.brivanor.einvoicecarrier.UpdateEInvoiceCarrierDialog.Callback) {
        activity?.let { launch(it, callback::onCarrierCodeSaved) }
    }

    companion object {
        const val TAG = "UpdateEInvoiceCarrierDialog"
        const val SHEET = "com.torlanix.brivanor.einvoicecarrier.UpdateEInvoiceCarrierDialog"
    }
}
