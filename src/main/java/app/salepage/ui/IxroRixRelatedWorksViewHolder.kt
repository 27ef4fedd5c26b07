/*
 * Binds a staff-board related-works element into the related-works view, which is looked up once
 * when the holder is created.
 */
package app.salepage.ui

import android.view.View

import com.torlanix.staffboarddetail.ui.IxroRixRelatedWorksView

import app.startup.R.id as IdRes2
import base.BaseViewHolder
import element.StaffBoardRelatedWorksElement

class IxroRixRelatedWorksViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val relatedWorksView = itemView
            .findViewById<IxroRixRelatedWorksView>(IdRes2.product_staff_board_related_works)

    override fun bind(data: Any, position: Int) {
        val works = data as StaffBoardRelatedWorksElement
        val relatedWorks = works.works
        // Passes the element's works and select listener straight through; this holder always
        // passes true as the third argument.
        relatedWorksView.setup(relatedWorks, works.selectListener, true)
    }
}
