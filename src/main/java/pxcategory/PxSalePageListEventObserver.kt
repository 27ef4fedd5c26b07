package pxcategory

import android.widget.Toast
import androidx.lifecycle.Observer
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** The PX list's events: kind 4 shows or hides the loading state, kind 5 shows an error message. */
class PxSalePageListEventObserver(
    private val fragment: PxSalePageListMainFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> fragment.setLoading(value as Boolean)
            5 -> fragment.context?.let { Toast.makeText(it, value as String, Toast.LENGTH_SHORT).show() }
        }
    }
}
