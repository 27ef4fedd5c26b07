/*
 * Holds the views of a custom-service contact row, looked up by id through findView, and exposes
 * them as typed TextView and ImageView properties. It also exposes the row's context, which
 * CustomServiceClickListener uses to start activities.
 */
package customservice

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.poller.findView
import app.startup.R.id as IdRes2

class CustomServiceViewHolder(view: View) : BaseCustomServiceViewHolder(view) {

    val context: Context = view.context
    /**
     * Each view is held as a Lazy and read through value by the typed getters below.
     */
    private val customerIcon: Lazy<View> = view.findView(IdRes2.customer_icon)
    private val itemTitle: Lazy<View> = view.findView(IdRes2.item_title)
    private val itemTitleContent: Lazy<View> = view.findView(IdRes2.item_title_content)
    private val itemSubTitleContent: Lazy<View> = view.findView(IdRes2.item_sub_title_content)
    private val itemMessageContent: Lazy<View> = view.findView(IdRes2.item_message_content)
    private val itemDescription: Lazy<View> = view.findView(IdRes2.item_description)

    /**
     * These casts throw ClassCastException if the layout puts a different view type under the id.
     */
    val itemTitleContentView: TextView
        get() = itemTitleContent.value as TextView

    val itemDescriptionView: TextView
        get() = itemDescription.value as TextView

    val itemMessageContentView: TextView
        get() = itemMessageContent.value as TextView

    val customerIconView: ImageView
        get() = customerIcon.value as ImageView

    val itemSubTitleContentView: TextView
        get() = itemSubTitleContent.value as TextView

    val itemTitleView: TextView
        get() = itemTitle.value as TextView
}
