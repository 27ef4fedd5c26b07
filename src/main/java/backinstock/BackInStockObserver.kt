/*
 * Observes values for the back-in-stock fragment and reacts according to the kind given at
 * construction. Kind 0 handles the result of a remove request with a toast and turns loading off.
 * Any other kind treats the value as the selected item and logs an analytics event for it. Each
 * branch sets its matching view-model value back to null after acting on a non-null value.
 */
package backinstock

import analytics.Analytics
import androidx.lifecycle.Observer
import com.torlanix.trace.backinstock.BackInStockFragment
import com.torlanix.trace.backinstock.BackInStockStatus
import startup.R.string as StringRes2
import toast.ToastUtils

const val BACK_IN_STOCK_REMOVE_PRODUCT = 0

class BackInStockObserver(
    private val fragment: BackInStockFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (kind) {
            // A null status skips the toast and the reset, but loading is still turned off for
            // this kind.
            BACK_IN_STOCK_REMOVE_PRODUCT -> {
                (obj as BackInStockStatus?)?.let { status ->
                    fragment.context?.let { context ->
                        val message =
                            when (status) {
                                BackInStockStatus.SUCCESS -> StringRes2.back_in_stock_management_page_remove_success
                                else -> StringRes2.retry_message
                            }
                        // The toast is skipped when the fragment has no context, but the status
                        // reset below still runs.
                        ToastUtils.show(context, message)
                    }
                    // Once status is set back to null, a later null emission only turns loading
                    // off and shows no toast.
                    fragment.getViewModel().status.value = null
                }
                fragment.setLoading(false)
            }
            else -> {
                (obj as BackInStockInfo?)?.let {
                    Analytics.getInstance().trackEvent(
                        fragment.context?.getString(StringRes2.fa_back_in_stock_remove_content_type),
                        it.salePageId.toString(),
                        null,
                        fragment.context?.getString(StringRes2.fa_back_in_stock_view_type),
                        null,
                        null
                    )
                    // A null value reaching this branch does nothing, so clearing selectedItem
                    // does not log a second event.
                    fragment.getViewModel().selectedItem.value = null
                }
            }
        }
    }
}
