/*
 * Shows a text declaration row in a RecyclerView, filling in the title and content and showing or
 * hiding the divider.
 */
package app.offlinepay.declaration

import android.view.View
import android.widget.TextView
import app.poller.findView
import declarationdata.DeclarationWrapper
import ids.R.id as ViewIds

class ContentDeclarationViewHolder(view: View): DeclarationViewHolder(view){
    /**
     * findView returns a Lazy, so each view is looked up on its first access inside bind and then
     * reused.
     */
    private val dividerView: Lazy<View> =
        findView(view, ViewIds.divider)
    private val titleView: Lazy<TextView> =
        findView(view, ViewIds.custom_offline_pay_declaration_title)
    private val contentView: Lazy<TextView> =
        findView(view, ViewIds.custom_offline_pay_declaration_content)

    override fun bind(wrapper: DeclarationWrapper) {
        // Any other kind of wrapper is ignored, so a recycled row keeps whatever was bound to it
        // before.
        if(wrapper !is DeclarationWrapper.Content){
            return
        }

        titleView.value.text = wrapper.title
        contentView.value.text = wrapper.content
        // INVISIBLE rather than GONE keeps the divider's space, so the row layout does not shift.
        dividerView.value.visibility = if (wrapper.visible) View.VISIBLE else View.INVISIBLE
    }
}
