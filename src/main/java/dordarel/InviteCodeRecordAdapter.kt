/*
 * A two-page adapter for invite-code records: page 0 shows primaryList and page 1 shows
 * secondaryList, each page holding its own inner list and empty view. PagedListObserver assigns
 * the lists and requests a rebind of the matching page.
 */
package dordarel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.string as StringRes2
import dalravex.DalraVexItem

class InviteCodeRecordAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var primaryList: PagedList<DalraVexItem>? = null
    var secondaryList: PagedList<DalraVexItem>? = null

    override fun getItemCount(): Int {
        // Always two pages, even while both lists are still null.
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as InviteCodeRecordViewHolder
        val list = when (position) {
            0 -> primaryList
            else -> secondaryList
        }
        // A page whose list is not yet set is left as is, including its empty-view text.
        val data = list ?: return
        // The two pages get different empty-view hints, set again on every bind before the list is
        // handed over.
        if (position == 0) {
            val emptyTextView = holder.emptyLayout.findViewById<TextView>(IdRes2.empty_view_text)
            emptyTextView.text =
                emptyTextView.context.getString(StringRes2.invite_code_record_empty_view_hint)
        } else {
            val emptyTextView = holder.emptyLayout.findViewById<TextView>(IdRes2.empty_view_text)
            emptyTextView.text = emptyTextView.context
                .getString(StringRes2.invite_code_record_complete_empty_view_hint)
        }
        // Hands the paged list to the page's own inner adapter.
        holder.adapter.submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(Layout2.invite_code_record_page, parent, false)
        return InviteCodeRecordViewHolder(view)
    }
}
