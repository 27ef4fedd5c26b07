/*
 * Shows an options-bar element's title in the text view found at construction. Bind casts its
 * data, so anything other than an OptionsBarElement throws.
 */
package app.salepage.ui

import android.view.View
import android.widget.TextView

import app.startup.R.id as IdRes2
import base.BaseViewHolder
import element.OptionsBarElement

class ProductOptionsBarViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val titleView = itemView.findViewById<TextView>(IdRes2.viewholder_product_options_bar_title_textview)

    override fun bind(data: Any, position: Int) {
        val optionsBar = data as OptionsBarElement
        titleView.text = optionsBar.title
    }
}
