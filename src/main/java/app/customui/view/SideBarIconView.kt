/*
 * Side bar item view that inflates its own layout into itself and lazily resolves its badge
 * container, custom image, font icon and name views from that root. It overrides nothing beyond
 * these view lookups, so all icon and badge handling comes from BaseIconView.
 */
package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.startup.R
import com.torlanix.base.views.custom.IconTextView
import customui.BaseIconView

class SideBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIconView(context, null) {
    @JvmField
    var rootView: View =
        LayoutInflater.from(context).inflate(R.layout.custom_ui_side_bar_icon, this, true)

    override val badgeContainer: View by lazy { rootView.findViewById<View>(R.id.icon_item_view_badge) as LinearLayout }
    override val customIconView: ImageView by lazy { rootView.findViewById<View>(R.id.custom_icon_item_view) as ImageView }
    override val defaultIconView: IconTextView by lazy {rootView.findViewById<View>(R.id.default_icon_item_view) as IconTextView}
    /**
     * The name view lookup is delegated to SideBarIconNameLazy, which receives this view as its
     * owner and runs only on first access.
     */
    override val iconNameView: TextView by lazy(SideBarIconNameLazy(this))
}
