/*
 * Shows each entry of a mutable list as a bare TextView row holding that entry's toString().
 */
package offlinepay

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The offline payment methods, one text row each. */
class OfflinePaymentAdapter : RecyclerView.Adapter<OfflinePaymentAdapter.ViewHolder>() {
    /**
     * The adapter announces no changes itself; whoever edits this list must call a notify method.
     */
    val items = mutableListOf<Any>()

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position].toString()
    }

    override fun getItemCount() = items.size
}
