/*
 * Binds a smart-tag element. It hands the element's tags to the tag view with the flag false, then
 * sets the view's analytics screen name to the sale-page string and its item id to the element id.
 */
package app.salepage.ui

import android.view.View

import com.torlanix.category.ui.SmartTagView

import app.startup.R.id as IdRes2
import app.startup.R.string as StringRes2
import base.BaseViewHolder
import element.SmartTagElement

class SmartTagViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val smartTagView = itemView.findViewById<SmartTagView>(IdRes2.product_smart_tag)

    override fun bind(data: Any, position: Int) {

        val smartTagModel = data as SmartTagElement
        smartTagView.setupTags(smartTagModel.tags, false)

        val appPathType = itemView.context.getString(StringRes2.fa_sale_page)
        val id = smartTagModel.id.toString()
        smartTagView.screenName = appPathType
        smartTagView.analyticsItemId = id
    }
}
