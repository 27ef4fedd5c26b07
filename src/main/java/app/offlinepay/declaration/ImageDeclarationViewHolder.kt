/*
 * Shows a declaration row with a title and an image loaded from a URL, and shows or hides the
 * divider.
 */
package app.offlinepay.declaration

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.poller.ImageLoader
import app.poller.findView
import declarationdata.DeclarationWrapper
import ids.R.id as ViewIds

class ImageDeclarationViewHolder(view: View): DeclarationViewHolder(view){
    private val dividerView: Lazy<View> =
        findView(view, ViewIds.divider)
    private val titleView: Lazy<TextView> =
        findView(view, ViewIds.custom_offline_pay_declaration_title)
    private val imageView: Lazy<ImageView> =
        findView(view, ViewIds.custom_offline_pay_declaration_image)

    override fun bind(wrapper: DeclarationWrapper) {
        // Wrappers that are not images return early without touching the views, which leaves any
        // earlier content in place.
        if(wrapper !is DeclarationWrapper.Image){
            return
        }
        titleView.value.text = wrapper.title
        // The loader comes from the item view's context and fills imageView from imageUrl.
        ImageLoader.from(itemView.context).load(wrapper.imageUrl,imageView.value)
        dividerView.value.visibility = if (wrapper.visible) View.VISIBLE else View.INVISIBLE
    }
}
