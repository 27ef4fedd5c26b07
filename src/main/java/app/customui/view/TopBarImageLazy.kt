/*
 * Lazy initializer that finds the top bar image view inside its owner's inflated root view.
 */
package app.customui.view

import android.view.View
import android.widget.ImageView
import app.startup.R

class TopBarImageLazy(@JvmField val owner: TopBarImageView) : () -> ImageView {
    override fun invoke(): ImageView {
        return owner.rootView.findViewById<View>(R.id.custom_ui_top_bar_image_view) as ImageView
    }
}
