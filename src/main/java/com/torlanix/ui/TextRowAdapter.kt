/*
 * Shows a list as padded plain TextView rows: assigning items replaces the list and redraws every
 * row, and the caller's bindRow fills each row as it binds.
 */
package com.torlanix.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of plain text rows, one per item of [items], each filled by [bindRow]. */
class TextRowAdapter<T>(private val bindRow: (TextView, T) -> Unit) : RecyclerView.Adapter<TextRowAdapter.Row>() {
    var items: List<T> = emptyList()
        set(value) {
            field = value
            // Every assignment, even of an equal list, redraws all rows.
            notifyDataSetChanged()
        }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context).apply {
        /**
         * 16 dp on each side, e.g. 32 px at density 2.
         */
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Row, position: Int) = bindRow(holder.text, items[position])
}
